/*
 * Click handler that moves the month fragment's selected date back one month and re-initialises
 * the calendar for it.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

final class PreviousMonthClickListener implements View.OnClickListener {

    final EventCalendarMonthFragment parent;

    @Override public final void onClick(View view) {
        // The date goes through CalendarDay to get a Calendar, whose month arithmetic also rolls
        // the year: January 15 becomes December 15 of the year before.
        CalendarDay from = CalendarDay.from(this.parent.getSelectedDate());
        Intrinsics.checkExpressionValueIsNotNull(from, "from");
        Calendar calendar = from.getCalendar();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "from.calendar");
        // The day is clamped, so March 31 moves to the last day of
        // February.
        calendar.add(Calendar.MONTH, -1);
        EventCalendarMonthFragment p = this.parent;
        CalendarDay from1 = CalendarDay.from(calendar);
        Intrinsics.checkExpressionValueIsNotNull(from1, "CalendarDay.from(calendar)");
        Date date = from1.getDate();
        Intrinsics.checkExpressionValueIsNotNull(date, "CalendarDay.from(calendar).date");
        // The new date is stored before initCalendar runs, so the calendar is built from it.
        p.setSelectedDate(date);
        this.parent.initCalendar();
    }

    PreviousMonthClickListener(EventCalendarMonthFragment calendarFragment) {
        this.parent = calendarFragment;
    }
}
