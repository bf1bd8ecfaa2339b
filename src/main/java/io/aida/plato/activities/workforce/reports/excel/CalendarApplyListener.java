package io.aida.plato.activities.workforce.reports.excel;

import android.view.View;

import fx.view.anim.HideAnimation;

class CalendarApplyListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarApplyListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Commit the staged date before refreshTable, which loads and labels the table from
        // selectedDate, not pendingDate.
        fragment.selectedDate = fragment.pendingDate;
        HideAnimation hideAnimator = new HideAnimation(fragment.calendarContainer);
        hideAnimator.setDuration(150L);
        hideAnimator.start();
        fragment.refreshTable();
        fragment.mask.setVisibility(View.GONE);
    }
}
