/*
 * Advances the month calendar by one month when tapped.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

/**
 * Moves the calendar one month forward from the selected date and rebuilds it there.
 */
final class NextMonthClickListener implements View.OnClickListener {

    final EventCalendarMonthFragment parent;

    NextMonthClickListener(EventCalendarMonthFragment calendarFragment) {
        this.parent = calendarFragment;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = CalendarDay.from(this.parent.getSelectedDate()).getCalendar();
        // Calendar.add clamps the day to the new month's length and rolls the year. So 31 January
        // becomes 28 or 29 February, and December becomes January of the next year.
        calendar.add(Calendar.MONTH, 1);
        this.parent.setSelectedDate(CalendarDay.from(calendar).getDate());
        this.parent.initCalendar();
    }
}
