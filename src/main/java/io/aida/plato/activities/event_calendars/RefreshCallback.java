package io.aida.plato.activities.event_calendars;

import io.aida.plato.api.Callback;
import io.aida.plato.model.VisitList;

/**
 * Reload of the calendar's events when it is shown again or pulled to refresh: the day markers
 * are redrawn and the month of the selected date is rebuilt from the new list.
 */
final class RefreshCallback extends Callback<VisitList> {

    final EventCalendarMonthFragment fragment;

    RefreshCallback(EventCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, VisitList events) {
        if (success && events != null && fragment.isReady()) {
            fragment.renderEvents(events);
        }
    }
}
