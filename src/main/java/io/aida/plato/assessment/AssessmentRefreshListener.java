/*
 * Callback for the quiz-list check started in onShow. When its flag is true and the fragment is
 * ready, a list that differs from the one shown triggers a full reload through fetchAssessment.
 */
package io.aida.plato.assessment;

import io.aida.plato.api.Callback;
import io.aida.plato.model.QuizList;

class AssessmentRefreshListener extends Callback<QuizList> {
    final AssessmentsFragment fragment;

    AssessmentRefreshListener(AssessmentsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean currentVersion, QuizList list) {
        if (currentVersion) {
            if (fragment.isReady()) {
                // This means the current version is different to latest. So refresh it
                if (!fragment.assessment.equals(list)) {
                    fragment.fetchAssessment();
                }
            }
        }
    }
}
