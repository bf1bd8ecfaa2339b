package io.aida.plato.activities.workforce.reports.basic;

import android.view.View;

class CalendarApplyListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarApplyListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * pendingDate must be copied before refreshCalendar, which reads selectedDate to sync the
     * calendar and refetch the report.
     */
    @Override
    public void onClick(View v) {
        fragment.selectedDate = fragment.pendingDate;
        f.d.a.g_2 flipOut = new f.d.a.g_2(fragment.calendarContainer);
        flipOut.a(150L);
        flipOut.a();
        fragment.refreshCalendar();
        fragment.mask.setVisibility(View.GONE);
    }
}
