/*
 * Second step of loading the scan screen: it takes in the stored ticket logs, keeps them with a
 * per-ticket index and restarts scanning.
 */
package io.aida.plato.activities.ticket_master;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CheckinList;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TicketLogsLoadCallback extends Callback<CheckinList> {
    final TicketsLoadCallback parent;

    @Override
    public void onResult(boolean success, CheckinList logs) {
        if (success) {
            CheckinList currentLogs = this.parent.activity.tmTicketLogs;

            if (logs != null) {
                // The index is rebuilt only when the logs differ, so an unchanged list keeps the
                // existing map; ScanResultCallback reads that map by ticket id.
                if (!Intrinsics.areEqual(currentLogs, logs)) {
                    this.parent.activity.tmTicketLogs = logs;
                    TMOrganiserScanActivity activity = this.parent.activity;
                    HashMap<String, CheckinList> logsByTicket = activity.tmTicketLogs.groupByTicket();
                    Intrinsics.checkExpressionValueIsNotNull(logsByTicket, "tmTicketLogs.groupedByTicketId()");
                    activity.tmTicketLogsByTicket = logsByTicket;
                }

                // Scanning resumes even when the logs did not change; a failed load skips both
                // calls and only shows an error toast.
                this.parent.activity.resumeScanning();
                this.parent.activity.startScanning();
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
