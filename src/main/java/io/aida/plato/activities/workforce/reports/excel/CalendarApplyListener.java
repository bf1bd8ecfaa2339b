/*
 * Commits the day picked in the calendar panel. It copies the pending date into the selected date,
 * fades the panel out over 150 ms, reloads the table for that day and hides the mask.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.view.View;

import com.easyandroidanimations.library.FadeOutAnimation;

class CalendarApplyListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarApplyListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedDate = fragment.pendingDate;
        FadeOutAnimation hideAnimator = new FadeOutAnimation(fragment.calendarContainer);
        hideAnimator.setDuration(150L);
        hideAnimator.animate();
        fragment.refreshTable();
        fragment.mask.setVisibility(View.GONE);
    }
}
