/*
 * Records a day tapped in the calendar as the fragment's pending date; nothing is loaded until the
 * apply button copies it into the selected date.
 */
package io.aida.plato.activities.workforce.reports.basic;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

class CalendarDateListener implements OnDateSelectedListener {

    final JobReportFragment fragment;

    CalendarDateListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        fragment.pendingDate = date.getDate();
    }
}
