package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.blog.LocationModalActivity;
import io.aida.plato.model.EventSession;
import io.aida.plato.model.Place;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens LocationModalActivity from the adapter's context for the session bound to an agenda row.
 * It passes the adapter's level and the location's string form as extras.
 */
final class SessionLocationClickListener implements View.OnClickListener {
    final AgendaAdapter.SessionViewHolder owner;

    @Override
    public final void onClick(View it) {
        EventSession session = this.owner.getSession();
        if (session != null) {
            Place location = session.getLocation();
            // Nothing happens when the location is null, or when it has neither an address nor a
            // location.
            if (location != null && (location.hasAddress() || location.hasLocation())) {
                Intent intent = new Intent(this.owner.adapter.getContext(), LocationModalActivity.class);
                IntentBuilder builder = new IntentBuilder(intent);
                builder.put("level", this.owner.adapter.getLevel());
                builder.put("location", location.toString());
                builder.apply();
                this.owner.adapter.getContext().startActivity(intent);
            }

        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    SessionLocationClickListener(AgendaAdapter.SessionViewHolder owner) {
        this.owner = owner;
    }
}
