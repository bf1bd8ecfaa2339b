/*
 * Despite its name, moves the shown date forward by one day, not one month, and reloads the table.
 * For example, the 31st becomes the 1st of the next month.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

class NextMonthListener implements View.OnClickListener {

    final JobReportFragment fragment;

    NextMonthListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Calendar cal = CalendarDay.from(fragment.selectedDate).getCalendar();
        cal.add(Calendar.DATE, 1);
        fragment.selectedDate = CalendarDay.from(cal).getDate();
        fragment.refreshTable();
    }
}
