/*
 * A Task that redraws the seats-left display for the current event. Unlike ItemStateAction, it
 * never cancels the RSVP.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.util.Task;

final class ResetAction implements Task {
   
    final EventCalendarFragment fragment;
   
    @Override
    public final void execute() {
        this.fragment.showSeatsLeft(this.fragment.getEvent());
    }
   
    ResetAction(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
