/*
 * Opens the user modal for the first speaker of the session bound to an agenda row.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.model.Attendee;
import io.aida.plato.model.EventSession;

import kotlin.jvm.internal.Intrinsics;

final class FirstSpeakerClickListener implements View.OnClickListener {
    final AgendaAdapter.SessionViewHolder owner;

    @Override
    public final void onClick(View it) {
        AgendaAdapter.SessionViewHolder holder = this.owner;
        EventSession session = holder.getSession();
        if (session != null) {
            // Index 0 requires the session to have at least one speaker; the element is cast to
            // Attendee.
            Object speaker = session.getSpeakers().get(0);
            Intrinsics.checkExpressionValueIsNotNull(speaker, "session!!.speakers[0]");
            holder.openUserModal((Attendee) speaker);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    FirstSpeakerClickListener(AgendaAdapter.SessionViewHolder owner) {
        this.owner = owner;
    }
}
