/*
 * Stores the day tapped in the calendar as the pending date only. The table is not reloaded until
 * the apply button copies this value into the selected date.
 */
package io.aida.plato.activities.workforce.reports.excel;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

class DateSelectedListener implements OnDateSelectedListener {

    final JobReportFragment fragment;

    DateSelectedListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        fragment.pendingDate = date.getDate();
    }
}
