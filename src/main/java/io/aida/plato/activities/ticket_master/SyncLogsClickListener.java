package io.aida.plato.activities.ticket_master;

import android.view.View;

/**
 * Starts uploading the unsynced check-ins from the analytics screen.
 */
final class SyncLogsClickListener implements View.OnClickListener {
    final TMAnalyticsActivity activity;

    @Override
    public final void onClick(View view) {
        TMAnalyticsActivity.runSync(this.activity);
    }

    SyncLogsClickListener(TMAnalyticsActivity activity) {
        this.activity = activity;
    }
}
