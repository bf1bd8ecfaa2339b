/*
 * When the agenda is set to show my sessions only, replaces the fragment's session list with the
 * sessions whose stored RSVP status is approved. Otherwise the list is left untouched.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.api.RsvpRepository;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.EventSession;
import io.aida.plato.model.EventSessionList;
import io.aida.plato.model.SessionStatus;
import io.aida.plato.util.Task;

class RsvpFilterTask implements Task {
    final AgendaListCallback owner;

    RsvpFilterTask(AgendaListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        if (owner.fragment.mySessionsOnly) {
            EntityRepository<SessionStatus> repo = new RsvpRepository(owner.fragment.getActivity(), owner.fragment.featureId, owner.fragment.level);
            EventSessionList filteredSessions = new EventSessionList();
            // Keeps the original order and drops sessions with no stored status. If none qualify,
            // the agenda gets an empty list.
            for (EventSession session : owner.fragment.adapter) {
                SessionStatus sessionStatus = repo.findById(session.getIdentity());
                if (sessionStatus != null && sessionStatus.isApproved()) {
                    filteredSessions.add(session);
                }
            }

            owner.fragment.adapter = filteredSessions;
        }
    }
}
