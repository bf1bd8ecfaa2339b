/*
 * Starts three loads for the selected month and merges their results into the fragment. execute
 * sets the month heading, then fires the slot, slot-request and calendar-event requests without
 * waiting for any of them. Each callback replaces its own share of the fragment's data and calls
 * rebuildList. The list can therefore be redrawn up to three times, in whatever order the answers
 * arrive. An answer that failed, is null, or arrives when the fragment is not ready changes
 * nothing.
 */
package io.aida.plato.activities.my_calendar;

import android.widget.TextView;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.model.ActivityList;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.model.EventList;
import io.aida.plato.util.Task;

import java.text.SimpleDateFormat;

/**
 * Loads, for a signed-in user, the three sources of the my-calendar month: the user's own slots,
 * the slot requests of the selected month and the events from the calendar feed. The list is
 * rebuilt as each one arrives.
 */
final class FetchEventsCallback implements Task {

    final MyCalendarFragment fragment;

    FetchEventsCallback(MyCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        ((TextView) fragment.findCachedViewById(ViewIds.month_text)).setText(new SimpleDateFormat("MMMM yyyy").format(MyCalendarFragment.getSelectedDate(fragment)));
        // Only the slot-request query is limited to the month start and end; slots and feed events
        // are requested without a range.
        MyCalendarFragment.getSlotsService(fragment).getSlots(new SlotsCallback(fragment));
        MyCalendarFragment.getSlotRequestsService(fragment).fetchSlotRequests(fragment.computeMonthStart(), MyCalendarFragment.computeMonthEnd(fragment), new RequestsCallback(fragment));
        MyCalendarFragment.getCalendarEventsService(fragment).loadItems(new EventsCallback(fragment));
    }

    static final class SlotsCallback extends Callback<ActivityList> {

        final MyCalendarFragment fragment;

        SlotsCallback(MyCalendarFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, ActivityList result) {
            if (success && result != null && fragment.isReady()) {
                ActivityList slots = MyCalendarFragment.getSlots(fragment);
                // The list is cleared and refilled in place, so the fragment keeps the same list
                // object.
                slots.clear();
                slots.addAll(result);
                fragment.rebuildList();
            }
        }
    }

    static final class RequestsCallback extends Callback<AppointmentList> {

        final MyCalendarFragment fragment;

        RequestsCallback(MyCalendarFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, AppointmentList result) {
            if (success && result != null && fragment.isReady()) {
                AppointmentList requests = MyCalendarFragment.getRequests(fragment);
                // Cleared and refilled in place, like the slots above.
                requests.clear();
                requests.addAll(result);
                fragment.rebuildList();
            }
        }
    }

    static final class EventsCallback extends Callback<EventList> {

        final MyCalendarFragment fragment;

        EventsCallback(MyCalendarFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, EventList result) {
            if (success && result != null && fragment.isReady()) {
                // Feed events are not copied into a list here; they are passed to setFilter before
                // the rebuild.
                MyCalendarFragment.setFilter(fragment, result);
                fragment.rebuildList();
            }
        }
    }
}
