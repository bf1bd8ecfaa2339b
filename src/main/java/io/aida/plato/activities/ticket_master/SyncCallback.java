/*
 * Handles the result of a background sync. When the result is a count above zero, it reloads the
 * scan screen's tickets and shows a toast such as "3 Ticket Logs synced"; a null or zero result
 * does nothing.
 */
package io.aida.plato.activities.ticket_master;

import io.aida.plato.util.Toaster;

final class SyncCallback<ActionResult> implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<Object> {
    final TMOrganiserScanActivity activity;

    @Override
    public final void onResult(Object result) {
        if (result != null && ((Integer) result).intValue() > 0) {
            this.activity.loadTickets();
            Toaster.show(this.activity, result + " Ticket Logs " + "synced");
        }

    }

    SyncCallback(TMOrganiserScanActivity activity) {
        this.activity = activity;
    }
}
