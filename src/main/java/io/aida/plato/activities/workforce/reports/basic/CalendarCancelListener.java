/*
 * Closes the calendar overlay without applying the pending date: it fades the container out over
 * 150 ms and hides the mask, leaving the selected date and loaded report unchanged.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.view.View;

class CalendarCancelListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarCancelListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.easyandroidanimations.library.FadeOutAnimation flipOut = new com.easyandroidanimations.library.FadeOutAnimation(fragment.calendarContainer);
        flipOut.setDuration(150L);
        flipOut.animate();
        fragment.mask.setVisibility(View.GONE);
    }
}
