/*
 * Decorates the month calendar. The calendar view asks shouldDecorate about each day, and the days
 * that return true get the span added in decorate.
 */
package io.aida.plato.activities.event_calendars;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import io.aida.plato.model.VisitList;

/**
 * Puts a dot in the theme's secondary colour under every calendar day that has an event.
 */
final class MonthDecoratorCallback implements DayViewDecorator {

    final EventCalendarMonthFragment fragment;

    final VisitList events;

    MonthDecoratorCallback(EventCalendarMonthFragment fragment, VisitList events) {
        this.fragment = fragment;
        this.events = events;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The events list is fixed at construction, so a reloaded list needs a new decorator to
        // show up.
        return events.hasEventOn(day.getDate());
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The dot radius is 5, and its colour is read from the fragment's level helper when
        // decorate runs.
        view.addSpan(new DotSpan(5f, fragment.levelHelper.secondaryColor()));
    }
}
