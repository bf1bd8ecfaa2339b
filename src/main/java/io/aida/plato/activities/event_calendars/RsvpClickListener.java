/*
 * Entry point of the RSVP button. A click calls AccessChecker.checkAccess with the fragment's
 * level and a ReloadRsvpAction, which passes RsvpAction on through a second access check.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class RsvpClickListener implements View.OnClickListener {
    final EventCalendarFragment fragment;

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(this.fragment.getActivity(), this.fragment.level, new ReloadRsvpAction(this));
    }

    RsvpClickListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
