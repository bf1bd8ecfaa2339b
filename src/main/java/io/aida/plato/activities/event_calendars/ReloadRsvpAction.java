/*
 * Second step of the RSVP click chain. When run, it calls AccessChecker.checkAccess again with the
 * fragment's level and hands it RsvpAction as the task. RsvpAction reaches the fragment through
 * this object's clickListener.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.Task;

final class ReloadRsvpAction implements Task {
    final io.aida.plato.activities.event_calendars.RsvpClickListener clickListener;

    @Override
    public final void execute() {
        AccessChecker.checkAccess(this.clickListener.fragment.getActivity(), this.clickListener.fragment.level, new RsvpAction(this));
    }

    ReloadRsvpAction(io.aida.plato.activities.event_calendars.RsvpClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
