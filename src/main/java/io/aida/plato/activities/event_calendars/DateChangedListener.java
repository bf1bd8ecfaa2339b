/*
 * Month-change listener for the calendar widget that passes the date the widget reports for the
 * new month to the month fragment's setToday.
 */
package io.aida.plato.activities.event_calendars;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

final class DateChangedListener implements com.prolificinteractive.materialcalendarview.OnMonthChangedListener {

    final EventCalendarMonthFragment parent;

    @Override public final void onMonthChanged(MaterialCalendarView view, CalendarDay date) {
        EventCalendarMonthFragment p = this.parent;
        // These intrinsic checks throw, naming the value, if the widget hands over a null day or a
        // day whose Date is null.
        Intrinsics.checkExpressionValueIsNotNull(date, "date");
        Date d = date.getDate();
        Intrinsics.checkExpressionValueIsNotNull(d, "date.date");
        p.setToday(d);
    }

    DateChangedListener(EventCalendarMonthFragment calendarFragment) {
        this.parent = calendarFragment;
    }
}
