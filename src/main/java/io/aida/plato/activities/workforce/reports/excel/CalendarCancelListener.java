/*
 * Closes the calendar panel without applying the pick, fading it out over 150 ms and hiding the
 * mask. The selected date stays as it was, and so does the pending date.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.view.View;

import com.easyandroidanimations.library.FadeOutAnimation;

class CalendarCancelListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarCancelListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FadeOutAnimation hideAnimator = new FadeOutAnimation(fragment.calendarContainer);
        hideAnimator.setDuration(150L);
        hideAnimator.animate();
        fragment.mask.setVisibility(View.GONE);
    }
}
