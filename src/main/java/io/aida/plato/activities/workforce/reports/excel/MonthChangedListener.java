/*
 * Stores the date the calendar reports when the user pages to another month as the pending date.
 * Pressing apply after paging, without tapping a day, therefore commits that date.
 */
package io.aida.plato.activities.workforce.reports.excel;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

class MonthChangedListener implements OnMonthChangedListener {

    final JobReportFragment fragment;

    MonthChangedListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        fragment.pendingDate = date.getDate();
    }
}
