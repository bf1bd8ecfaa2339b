package io.aida.plato.activities.ticket_master;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CheckinList;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Second loading stage. It stores the local check-in logs, then restarts scanning.
 */
public final class TicketLogsLoadCallback extends Callback<CheckinList> {
    final TicketsLoadCallback parent;

    @Override
    public void onLoaded(boolean success, CheckinList logs) {
        if (success) {
            CheckinList currentLogs = TMOrganiserScanActivity.getTmTicketLogs(this.parent.activity);

            if (logs != null) {
                // The per-ticket map is rebuilt only when the logs differ, and always from the
                // newly stored list, so it stays in step with tmTicketLogs.
                if (!Intrinsics.areEqual(currentLogs, logs)) {
                    TMOrganiserScanActivity.setTmTicketLogs(this.parent.activity, logs);
                    TMOrganiserScanActivity activity = this.parent.activity;
                    HashMap<String, CheckinList> logsByTicket = TMOrganiserScanActivity.getTmTicketLogs(activity).groupedByTicketId();
                    Intrinsics.checkExpressionValueIsNotNull(logsByTicket, "tmTicketLogs.groupedByTicketId()");
                    TMOrganiserScanActivity.setTmTicketLogsByTicket(activity, logsByTicket);
                }

                // Scanning restarts even when the logs did not change. A failed load leaves
                // scanning as it was and only shows an error.
                TMOrganiserScanActivity.resumeScanning(this.parent.activity);
                TMOrganiserScanActivity.startScanning(this.parent.activity);
            } else {
                Intrinsics.throwNpe();
            }
        } else {
            Toaster.showError(this.parent.activity, "Loading local ticket logs failed");
        }

    }

    TicketLogsLoadCallback(TicketsLoadCallback parent) {
        this.parent = parent;
    }

}
