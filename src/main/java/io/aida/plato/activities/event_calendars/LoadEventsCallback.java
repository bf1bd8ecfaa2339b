package io.aida.plato.activities.event_calendars;

import io.aida.plato.api.Callback;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.VisitList;

/**
 * First load of the calendar's events: marks the event days and shows the month of the next
 * event, then reveals the content.
 */
final class LoadEventsCallback extends Callback<VisitList> {

    final EventCalendarMonthFragment fragment;

    final BaseStarterFragment owner;

    LoadEventsCallback(EventCalendarMonthFragment fragment, BaseStarterFragment owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, VisitList events) {
        if (!owner.isReady()) {
            return;
        }
        if (success && events != null) {
            fragment.renderEvents(events);
        }
        fragment.showContent();
    }
}
