package io.aida.plato.activities.workforce.reports.excel;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

/**
 * Despite its name, moves the shown date back by one day, not one month, and reloads the table.
 * For example, the 1st becomes the last day of the month before.
 */
class PreviousMonthListener implements View.OnClickListener {

    final JobReportFragment fragment;

    PreviousMonthListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Calendar cal = CalendarDay.from(fragment.selectedDate).getCalendar();
        cal.add(Calendar.DATE, -1);
        fragment.selectedDate = CalendarDay.from(cal).getDate();
        fragment.refreshTable();
    }
}
