package io.aida.plato.activities.workforce.reports.basic;

import android.view.View;

class CalendarCancelListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarCancelListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Leaves selectedDate and the loaded report untouched. pendingDate keeps the abandoned choice
     * until the next calendar event.
     */
    @Override
    public void onClick(View v) {
        f.d.a.g_2 flipOut = new f.d.a.g_2(fragment.calendarContainer);
        flipOut.a(150L);
        flipOut.a();
        fragment.mask.setVisibility(View.GONE);
    }
}
