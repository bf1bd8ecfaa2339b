/*
 * Sets the RSVP display from the stored response for the current event. With no response or an
 * unconfirmed one, it shows the seats left and cancels the RSVP; only a confirmed response shows
 * the confirmed state.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.model.EventResponse;
import io.aida.plato.util.Task;

final class ItemStateAction implements Task {
   
    final  EventCalendarFragment fragment;
   
    @Override
    public final void execute() {
       
        EventResponse response = this.fragment.getEventRsvpService().findById(this.fragment.getEvent().getIdentity());
        if (response == null || !response.isConfirmed()) {
            this.fragment.showSeatsLeft(this.fragment.getEvent());
            this.fragment.cancelRsvp();
            return;
        }
        this.fragment.showRsvpConfirmed();
        
    }
   
    ItemStateAction(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
