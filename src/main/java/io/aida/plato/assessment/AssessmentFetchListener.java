/*
 * Takes the quiz list loaded for AssessmentsFragment and, whatever the success flag says, stores
 * it on the fragment, rebuilds the list adapter around it and then reveals the content.
 */
package io.aida.plato.assessment;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.QuizList;
import io.aida.plato.base.BaseStarterFragment;

class AssessmentFetchListener extends ResultHandler<QuizList> {
    final AssessmentsFragment fragment;

    AssessmentFetchListener(AssessmentsFragment fragment, BaseStarterFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, QuizList quizzes) {
        fragment.assessment = quizzes;
        fragment.populateList();
        fragment.showContent();
    }
}
