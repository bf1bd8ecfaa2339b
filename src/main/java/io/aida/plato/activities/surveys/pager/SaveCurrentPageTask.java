/*
 * Task run from SurveyFragment.onStop that saves the answer of the page currently shown, so that
 * page's input is stored before the fragment stops.
 */
package io.aida.plato.activities.surveys.pager;

import io.aida.plato.util.Task;

class SaveCurrentPageTask implements Task {
    final SurveyFragment fragment;

    SaveCurrentPageTask(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        int currentPosition = this.fragment.pager.getCurrentItem();
        this.fragment.pagerAdapter.getFragment(currentPosition).saveAnswer();
    }
}
