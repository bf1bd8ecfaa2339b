package io.aida.plato.activities.agenda;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.api.Callback;
import io.aida.plato.model.EventSessionList;

import kotlin.jvm.internal.Intrinsics;

/**
 * After a successful load while the fragment is ready, replaces the agenda data and reloads the
 * agenda, but only when the new list differs from the stored one by equals.
 */
public final class QuestionLoadCallback extends Callback<EventSessionList> {
    final AgendaFragment owner;

    @Override
    public void onResult(boolean success, EventSessionList data) {
        if (success && this.owner.isReady()) {
            try {
                if (!Intrinsics.areEqual(this.owner.getAgendaData(), data)) {
                    this.owner.setAgendaData(data);
                    this.owner.loadAgenda();
                }
            } catch (IllegalStateException e) {
                // Logged to Crashlytics instead of propagating, so the current agenda stays in
                // place.
                Crashlytics.logException(e);
            }
        }
    }

    QuestionLoadCallback(AgendaFragment owner) {
        this.owner = owner;
    }
}
