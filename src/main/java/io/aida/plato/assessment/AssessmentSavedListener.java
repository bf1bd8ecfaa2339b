package io.aida.plato.assessment;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Assessment;
import io.aida.plato.model.AssessmentQuiz;

class AssessmentSavedListener extends Callback<Assessment> {
    final AssessmentLoadAction loader;

    AssessmentSavedListener(AssessmentLoadAction loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success, Assessment assessmentResponse) {
        // The row is replaced with the fragment's own AssessmentQuiz whose identity matches the response.
        // Unknown ids, and a list not yet built, are ignored.
        if (success) {
            AssessmentQuiz assessment = loader.fragment.assessment.findByIdentity(assessmentResponse.getAssessmentId());
            if (assessment != null) {
                if (loader.fragment.listAdapter != null) {
                    loader.fragment.listAdapter.replaceItem(assessment);
                }
            }
        }
    }
}
