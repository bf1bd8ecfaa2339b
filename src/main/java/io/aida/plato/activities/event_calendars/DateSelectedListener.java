/*
 * Date-selection listener that forwards the tapped day, as a Date, to the month fragment's
 * setToday, which is also the method DateChangedListener calls on month changes.
 */
package io.aida.plato.activities.event_calendars;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

final class DateSelectedListener implements OnDateSelectedListener {

    final EventCalendarMonthFragment parent;

    /**
     * The selected flag is not read, so a deselection also moves the fragment to that day.
     */
    @Override public final void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // A null widget or date fails at once with an exception naming the parameter.
        Intrinsics.checkParameterIsNotNull(widget, "widget");
        Intrinsics.checkParameterIsNotNull(date, "date");
        EventCalendarMonthFragment p = this.parent;
        Date d = date.getDate();
        Intrinsics.checkExpressionValueIsNotNull(d, "date.date");
        p.setToday(d);
    }

    DateSelectedListener(EventCalendarMonthFragment calendarFragment) {
        this.parent = calendarFragment;
    }
}
