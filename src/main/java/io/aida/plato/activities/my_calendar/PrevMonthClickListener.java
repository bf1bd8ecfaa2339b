/*
 * Moves the selected month back by one and reloads. Calendar.add keeps the day valid, so 31 March
 * becomes 28 or 29 February.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Moves my calendar one month back and loads that month.
 */
final class PrevMonthClickListener implements View.OnClickListener {

    final MyCalendarFragment fragment;

    PrevMonthClickListener(MyCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(MyCalendarFragment.getSelectedDate(fragment));
        calendar.add(Calendar.MONTH, -1);
        Date date = calendar.getTime();
        MyCalendarFragment.setSelectedDate(fragment, date);
        // The new date is stored before fetchEvents runs, so the heading and the request range use
        // the new month.
        fragment.fetchEvents();
    }
}
