/*
 * Advances the selected date by one day and reloads the report through refreshCalendar;
 * Calendar.add carries over month and year ends, so the last day of a month moves to the first of
 * the next.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

class NextDayListener implements View.OnClickListener {

    final JobReportFragment fragment;

    NextDayListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CalendarDay calendarDay = CalendarDay.from(fragment.selectedDate);
        Calendar today = calendarDay.getCalendar();
        today.add(Calendar.DAY_OF_MONTH, 1);
        CalendarDay tomorrow = CalendarDay.from(today);
        fragment.selectedDate = tomorrow.getDate();
        fragment.refreshCalendar();
    }
}
