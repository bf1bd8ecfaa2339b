/*
 * Task that builds the survey pager; loadSurvey passes it to AccessChecker for surveys that are
 * not remote.
 */
package io.aida.plato.activities.surveys.pager;

import io.aida.plato.util.Task;

class ShowPagerTask implements Task {
    final SurveyFragment fragment;

    ShowPagerTask(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.setupPager();
    }
}
