/*
 * Receives the events requested for a month and hands them, with the month format, to the fragment
 * for rendering.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.api.Callback;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.VisitList;

import java.text.SimpleDateFormat;

/**
 * Renders the list of the selected date's month once the events are fetched.
 */
final class MonthEventsCallback extends Callback<VisitList> {

    final EventCalendarMonthFragment fragment;

    final SimpleDateFormat monthFormat;

    final BaseStarterFragment owner;

    MonthEventsCallback(EventCalendarMonthFragment fragment, SimpleDateFormat monthFormat, BaseStarterFragment owner) {
        this.fragment = fragment;
        this.monthFormat = monthFormat;
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, VisitList events) {
        // Failure, a null list or a fragment that is no longer ready all leave the current month
        // view unchanged.
        if (success && events != null && owner.isReady()) {
            fragment.renderMonth(monthFormat, events);
        }
    }
}
