/*
 * Moves the selected date back one day and reloads the report through refreshCalendar;
 * Calendar.add with -1 carries into the previous month or year, so the first of a month becomes
 * the last day of the month before.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

class PreviousDayListener implements View.OnClickListener {

    final JobReportFragment fragment;

    PreviousDayListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CalendarDay calendarDay = CalendarDay.from(fragment.selectedDate);
        Calendar today = calendarDay.getCalendar();
        today.add(Calendar.DAY_OF_MONTH, -1);
        CalendarDay yesterday = CalendarDay.from(today);
        fragment.selectedDate = yesterday.getDate();
        fragment.refreshCalendar();
    }
}
