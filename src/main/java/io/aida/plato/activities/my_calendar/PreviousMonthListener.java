/*
 * Click handler that moves the displayed month back by one and redraws the slot grid; it mirrors
 * NextMonthListener with a step of -1.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

final class PreviousMonthListener implements View.OnClickListener {

    final SelectSlotsFragment owner;

    @Override
    public final void onClick(View view) {
        // The step starts from whatever date currentMonth holds. After a load this can be the
        // first slot's own day rather than the 1st of the month.
        CalendarDay from = CalendarDay.from(SelectSlotsFragment.getCurrentMonth(owner));
        Intrinsics.checkExpressionValueIsNotNull(from, "from");
        Calendar calendar = from.getCalendar();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "from.calendar");
        // January rolls back to December of the previous year; a
        // 31st becomes the last day of a shorter month.
        calendar.add(Calendar.MONTH, -1);
        SelectSlotsFragment calendarFragment = owner;
        CalendarDay day = CalendarDay.from(calendar);
        Intrinsics.checkExpressionValueIsNotNull(day, "CalendarDay.from(calendar)");
        Date date = day.getDate();
        Intrinsics.checkExpressionValueIsNotNull(date, "CalendarDay.from(calendar).date");
        // Set before refreshSlotGrid, because the grid, the month header and the empty-month card
        // are all derived from currentMonth.
        SelectSlotsFragment.setCurrentMonth(calendarFragment, date);
        SelectSlotsFragment.refreshSlotGrid(owner);
    }

    PreviousMonthListener(SelectSlotsFragment owner) {
        this.owner = owner;
    }
}
