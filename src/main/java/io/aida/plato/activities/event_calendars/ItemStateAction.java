package io.aida.plato.activities.event_calendars;

import io.aida.plato.model.EventResponse;
import io.aida.plato.util.Task;

final class ItemStateAction implements Task {
   
    final  EventCalendarFragment fragment;
   
    @Override
    public final void execute() {
       
        // Needs a non-null event. No response, or an unconfirmed one, resets the state and cancels
        // the RSVP. Only a confirmed response is shown as confirmed.
        EventResponse response = EventCalendarFragment.getEventRsvpService(this.fragment).getResponse(EventCalendarFragment.getEvent(this.fragment).getIdentity());
        if (response == null || !response.isConfirmed()) {
            EventCalendarFragment.updateEventState(this.fragment, EventCalendarFragment.getEvent(this.fragment));
            EventCalendarFragment.cancelRsvpFor(this.fragment);
            return;
        }
        EventCalendarFragment.showRsvpConfirmedFor(this.fragment);
        
    }
   
    ItemStateAction(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
