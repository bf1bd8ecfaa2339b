/*
 * Receives a loaded question list and stores it in the fragment's filterState. It builds a fresh
 * QuestionsAdapter and linear layout for the list, with the adapter passed through the fragment's
 * createAdapter. It then asks for the keyboard on the question input and shows the content.
 */
package io.aida.plato.activities.agenda;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.QuestionList;
import io.aida.plato.util.TaskRunner;

class QuestionsLoadCallback extends ResultHandler<QuestionList> {

    final QuestionsFragment fragment;

    QuestionsLoadCallback(QuestionsFragment fragment, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean status, QuestionList result) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        // Must be assigned before the adapter is built from it; QuestionListListener also compares
        // later fetches against this value.
        fragment.filterState = result;
        fragment.adapter = new QuestionsAdapter(fragment.getActivity(),
                fragment.level, fragment.filterState);
        fragment.questionList.setLayoutManager(layoutManager);
        fragment.questionList.setHasFixedSize(true);
        fragment.questionList.setAdapter(fragment.createAdapter(fragment.adapter));
        TaskRunner.run(new ShowKeyboardTask(this));
        fragment.showContent();




    }
}
