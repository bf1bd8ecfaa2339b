/*
 * Task that loads audio for the question page at a fixed position; updateNavigation runs it after
 * each page change, pairing with releaseAudio in the click listeners.
 */
package io.aida.plato.activities.surveys.pager;

import io.aida.plato.activities.surveys.SurveyQuestionView;
import io.aida.plato.util.Task;

class PageRefreshTask implements Task {
    final SurveyFragment fragment;
    final int position;

    PageRefreshTask(SurveyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void execute() {
        SurveyQuestionView currentFragment = fragment.pagerAdapter.getFragment(position);
        currentFragment.loadAudio();
    }

}
