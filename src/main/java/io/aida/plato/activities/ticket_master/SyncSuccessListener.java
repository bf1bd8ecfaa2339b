package io.aida.plato.activities.ticket_master;

import com.arasthel.asyncjob.AsyncJob;

/**
 * Background part of the analytics sync: uploads the unsynced check-ins and returns how many went
 * up (-1 on failure).
 */
final class SyncSuccessListener implements AsyncJob.AsyncAction<Integer> {
    final TMAnalyticsActivity activity;

    @Override
    public Integer doAsync() {
        return TMAnalyticsActivity.getTicketLogsService(this.activity).uploadCheckins();
    }

    SyncSuccessListener(TMAnalyticsActivity activity) {
        this.activity = activity;
    }
}
