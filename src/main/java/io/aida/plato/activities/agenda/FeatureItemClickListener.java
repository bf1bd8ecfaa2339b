/*
 * Opens FeatureItemModalActivity for the session bound to an agenda row. Through IntentBuilder it
 * passes the adapter's level, the session identity as item_id and the adapter's feature id.
 */
package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.model.EventSession;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

final class FeatureItemClickListener implements View.OnClickListener {
    final AgendaAdapter.SessionViewHolder owner;

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(this.owner.adapter.getContext(), FeatureItemModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", this.owner.adapter.getLevel());
        EventSession session = this.owner.getSession();
        if (session != null) {
            builder.put("item_id", session.getIdentity());
            builder.put("feature_id", this.owner.adapter.getFeatureId());
            // apply() runs after every value is put and before the intent is launched, so nothing
            // put later would reach the activity.
            builder.apply();
            this.owner.adapter.getContext().startActivity(intent);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    FeatureItemClickListener(AgendaAdapter.SessionViewHolder owner) {
        this.owner = owner;
    }
}
