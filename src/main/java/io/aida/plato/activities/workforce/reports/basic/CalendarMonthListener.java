/*
 * Stores the date passed on a calendar month change as the pending date, overwriting any day
 * tapped before; it takes effect only when apply is pressed.
 */
package io.aida.plato.activities.workforce.reports.basic;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

class CalendarMonthListener implements OnMonthChangedListener {

    final JobReportFragment fragment;

    CalendarMonthListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        fragment.pendingDate = date.getDate();
    }
}
