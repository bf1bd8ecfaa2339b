/*
 * Click handler for the Previous control: it releases the current page's audio, steps the pager
 * back one page and refreshes navigation. On the first page, position 0, it returns without
 * change, matching the dimmed button.
 */
package io.aida.plato.activities.surveys.pager;

import android.view.View;

import io.aida.plato.activities.surveys.SurveyQuestionView;

class PreviousClickListener implements View.OnClickListener {
    final SurveyFragment fragment;

    PreviousClickListener(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int previousPosition = fragment.pager.getCurrentItem();
        if (previousPosition <= 0) {
            return;
        }
        SurveyQuestionView currentFragment = fragment.pagerAdapter.getFragment(previousPosition);
        currentFragment.releaseAudio();
        fragment.pager.setCurrentItem(previousPosition - 1);
        fragment.updateNavigation(previousPosition - 1);
    }
}
