/*
 * A task that AssessmentsFragment.onShow hands to AccessChecker. It builds an answer repository
 * for the fragment's feature and level, then pulls all stored answers, with results reported to
 * AssessmentSavedListener.
 */
package io.aida.plato.assessment;

import io.aida.plato.api.AssessmentRepository;
import io.aida.plato.util.Task;

class AssessmentLoadAction implements Task {
    final AssessmentsFragment fragment;

    AssessmentLoadAction(AssessmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        AssessmentRepository assessmentRepository = new AssessmentRepository(fragment.getActivity(), fragment.featureId4, fragment.level);
        assessmentRepository.pullAll(new AssessmentSavedListener(this));
    }
}
