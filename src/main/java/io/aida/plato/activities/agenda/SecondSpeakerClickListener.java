package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.model.Attendee;
import io.aida.plato.model.EventSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the user modal for the second speaker of the session bound to an agenda row.
 */
final class SecondSpeakerClickListener implements View.OnClickListener {
    final AgendaAdapter.SessionViewHolder owner;

    @Override
    public final void onClick(View it) {
        AgendaAdapter.SessionViewHolder holder = this.owner;
        EventSession session = holder.getSession();
        if (session != null) {
            // Index 1 requires the session to have at least two speakers; the element is cast to
            // Attendee.
            Object speaker = session.getSpeakers().get(1);
            Intrinsics.checkExpressionValueIsNotNull(speaker, "session!!.speakers[1]");
            holder.openUserModal((Attendee) speaker);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    SecondSpeakerClickListener(AgendaAdapter.SessionViewHolder owner) {
        this.owner = owner;
    }
}
