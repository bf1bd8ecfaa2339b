package io.aida.plato.activities.ticket_master;

import com.arasthel.asyncjob.AsyncJob;

import io.aida.plato.util.Toaster;

/**
 * Reports the analytics sync result and reloads the logs so the unsynced totals follow.
 */
final class SyncFailureListener implements AsyncJob.AsyncResultAction<Integer> {
    final TMAnalyticsActivity activity;

    @Override
    public void onResult(Integer count) {
        if (count == null || count < 0) {
            Toaster.showError(this.activity, "Sync failed");
        } else {
            Toaster.show(this.activity, count + " Ticket Logs synced");
        }
        TMAnalyticsActivity.loadLogs(this.activity);
    }

    SyncFailureListener(TMAnalyticsActivity activity) {
        this.activity = activity;
    }
}
