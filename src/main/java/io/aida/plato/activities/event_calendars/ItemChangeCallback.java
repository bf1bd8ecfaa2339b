/*
 * Change callback for an EventQuestionsFragment that reloads the questions only when the fragment
 * is ready and a successful result differs from its current list.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.api.Callback;
import io.aida.plato.model.QuestionList;

class ItemChangeCallback extends Callback<QuestionList> {

    final EventQuestionsFragment parent;

    ItemChangeCallback(EventQuestionsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, QuestionList data) {

        if (success && parent.isReady()) {
            // QuestionList.equals decides the reload, and an equal list skips it.
            if (!parent.questions.equals(data)) {
                parent.loadQuestions();
            }
        }
    }
}
