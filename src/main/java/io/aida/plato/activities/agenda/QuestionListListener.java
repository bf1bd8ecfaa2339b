/*
 * Reloads the questions only when the fetch succeeded, the fragment is ready and the returned list
 * differs from filterState. An unchanged result causes no reload.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.api.Callback;
import io.aida.plato.model.QuestionList;

class QuestionListListener extends Callback<QuestionList> {

    final QuestionsFragment fragment;

    QuestionListListener(QuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean status, QuestionList data) {
        if(status && fragment.isReady() && !fragment.filterState.equals(data)) {
            fragment.loadQuestions();
        }
    }
}
