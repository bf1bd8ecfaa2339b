/*
 * Task with an empty body, given to AccessChecker in loadSurvey as the outcome that changes
 * nothing.
 */
package io.aida.plato.activities.surveys.pager;

import io.aida.plato.util.Task;

class NoOpTask implements Task {
    final SurveyFragment fragment;

    NoOpTask(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {

    }
}
