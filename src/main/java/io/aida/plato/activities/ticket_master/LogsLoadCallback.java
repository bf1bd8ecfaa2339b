/*
 * Callback for the first of two chained loads on the analytics screen. The pending-logs load
 * starts only after all logs are stored.
 */
package io.aida.plato.activities.ticket_master;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CheckinList;
import io.aida.plato.util.Toaster;

/**
 * Stores all logs, then loads the unsynced ones and redraws the analytics list.
 */
final class LogsLoadCallback extends Callback<CheckinList> {
    final TMAnalyticsActivity activity;

    @Override
    public void onResult(boolean success, CheckinList logs) {
        // A null list counts as a failure. Returning here ends the chain, so neither the pending
        // load nor the redraw runs.
        if (!success || logs == null) {
            Toaster.showError(this.activity, "Loading ticket logs failed");
            return;
        }
        TMAnalyticsActivity.setLogs(this.activity, logs);
        TMAnalyticsActivity.getTicketLogsService(this.activity).loadPendingTickets(new Callback<CheckinList>() {
            @Override
            public void onResult(boolean status, CheckinList pending) {
                // If the pending load fails, the previous sync queue stays, and the list is still
                // redrawn.
                if (status && pending != null) {
                    TMAnalyticsActivity.setSyncQueue(activity, pending);
                }
                TMAnalyticsActivity.setupList(activity);
            }
        });
    }

    LogsLoadCallback(TMAnalyticsActivity activity) {
        this.activity = activity;
    }
}
