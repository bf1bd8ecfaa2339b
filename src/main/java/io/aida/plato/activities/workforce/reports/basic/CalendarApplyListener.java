/*
 * Applies the date picked in the calendar overlay, fades the overlay out, hides the mask and
 * reloads the report for that date.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.view.View;

class CalendarApplyListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarApplyListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only here does the pending date become the selected one, and refreshCalendar below reads
        // it.
        fragment.selectedDate = fragment.pendingDate;
        com.easyandroidanimations.library.FadeOutAnimation flipOut = new com.easyandroidanimations.library.FadeOutAnimation(fragment.calendarContainer);
        flipOut.setDuration(150L);
        flipOut.animate();
        fragment.refreshCalendar();
        fragment.mask.setVisibility(View.GONE);
    }
}
