/*
 * Task that closes the activity hosting the survey fragment; loadSurvey hands it to AccessChecker
 * as one possible outcome.
 */
package io.aida.plato.activities.surveys.pager;

import io.aida.plato.util.Task;

class FinishActivityTask implements Task {
    final SurveyFragment fragment;

    FinishActivityTask(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.getActivity().finish();
    }
}
