/*
 * Deferred step that, when executed, marks one analytics event as synced in the owning
 * repository's store; constructing it changes nothing.
 */
package io.aida.plato.api;

import io.aida.plato.model.AnalyticsEvent;
import io.aida.plato.util.Task;

class AnalyticsEventSyncedTask implements Task {
    final BaseRepository owner;
    final AnalyticsEvent action;

    AnalyticsEventSyncedTask(BaseRepository baseRepository, AnalyticsEvent profileAction) {
        this.owner = baseRepository;
        this.action = profileAction;
    }

    @Override
    public void execute() {
        this.owner.store.markSynced(this.action);
    }
}
