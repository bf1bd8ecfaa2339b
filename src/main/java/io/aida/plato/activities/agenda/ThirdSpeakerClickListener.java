package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.model.Attendee;
import io.aida.plato.model.EventSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the user modal for the third speaker of the session bound to an agenda row.
 */
final class ThirdSpeakerClickListener implements View.OnClickListener {
    final AgendaAdapter.SessionViewHolder owner;

    @Override
    public final void onClick(View it) {
        AgendaAdapter.SessionViewHolder holder = this.owner;
        EventSession session = holder.getSession();
        if (session != null) {
            // Index 2 requires the session to have at least three speakers; the element is cast to
            // Attendee.
            Object speaker = session.getSpeakers().get(2);
            Intrinsics.checkExpressionValueIsNotNull(speaker, "session!!.speakers[2]");
            holder.openUserModal((Attendee) speaker);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    ThirdSpeakerClickListener(AgendaAdapter.SessionViewHolder owner) {
        this.owner = owner;
    }
}
