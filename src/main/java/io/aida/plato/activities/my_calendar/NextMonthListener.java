/*
 * Click handler that moves the fragment's displayed month forward by one and redraws the slot grid
 * for it.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

final class NextMonthListener implements View.OnClickListener {

    final SelectSlotsFragment owner;

    @Override
    public final void onClick(View view) {
        CalendarDay from = CalendarDay.from(SelectSlotsFragment.getCurrentMonth(owner));
        Intrinsics.checkExpressionValueIsNotNull(from, "from");
        Calendar calendar = from.getCalendar();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "from.calendar");
        // December rolls over to January of the next year. A day past the end of the shorter month
        // is clamped, so 31 January becomes 28 or 29 February.
        calendar.add(Calendar.MONTH, 1);
        SelectSlotsFragment calendarFragment = owner;
        CalendarDay day = CalendarDay.from(calendar);
        Intrinsics.checkExpressionValueIsNotNull(day, "CalendarDay.from(calendar)");
        Date date = day.getDate();
        Intrinsics.checkExpressionValueIsNotNull(date, "CalendarDay.from(calendar).date");
        SelectSlotsFragment.setCurrentMonth(calendarFragment, date);
        // currentMonth has to be set before the redraw, because updateSlotGrid filters the slots
        // and writes the header from it.
        SelectSlotsFragment.refreshSlotGrid(owner);
    }

    NextMonthListener(SelectSlotsFragment owner) {
        this.owner = owner;
    }
}
