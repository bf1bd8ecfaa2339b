package io.aida.plato.activities.workforce.reports.excel;

import android.view.View;

import fx.view.anim.ShowAnimation;

class CalendarOpenListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarOpenListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows the calendar over the table together with the mask. Apply or Cancel hide both
        // again.
        ShowAnimation showAnim = new ShowAnimation(fragment.calendarContainer);
        showAnim.setDuration(150L);
        showAnim.start();
        fragment.mask.setVisibility(View.VISIBLE);
    }
}
