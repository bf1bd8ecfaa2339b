/*
 * Chooses between the RSVP button and the RSVP badge for the current session. Only a stored,
 * approved status shows the badge; a missing or unapproved status shows the button.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.model.SessionStatus;
import io.aida.plato.util.Task;

class SessionStatusTask implements Task {
    final SessionDetailFragment fragment;

    SessionStatusTask(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        SessionStatus sessionStatus = fragment.notesRequest.findById(fragment.session.getIdentity());
        if (sessionStatus == null || !sessionStatus.isApproved()) {
            fragment.showRsvpButton();
        } else {
            fragment.showRsvpBadge();
        }
    }
}
