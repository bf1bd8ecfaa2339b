/*
 * First step of loading the scan screen: it takes the stored ticket list as scanCounter, then asks
 * the logs service for the selected location's logs, with TicketLogsLoadCallback as the next step.
 */
package io.aida.plato.activities.ticket_master;

import io.aida.plato.api.Callback;
import io.aida.plato.model.TagList;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;

public final class TicketsLoadCallback extends Callback<TagList> {
    final TMOrganiserScanActivity activity;

    @Override
    public void onResult(boolean success, TagList tags) {
        if (success) {
            TagList currentTickets = this.activity.scanCounter;

            if (tags != null) {
                if (!Intrinsics.areEqual(currentTickets, tags)) {
                    this.activity.scanCounter = tags;
                }

                // Logs are requested only after the tickets load successfully. A failed ticket
                // load stops the chain here with an error toast, and a successful result with a
                // null list throws NullPointerException.
                this.activity.tmTicketLogsService.loadTicket(
                        this.activity.selectedLocationId, new TicketLogsLoadCallback(this));
            } else {
                Intrinsics.throwNpe();
            }
        } else {
            Toaster.showError(this.activity, "Loading local tickets failed");
        }

    }

    TicketsLoadCallback(TMOrganiserScanActivity activity) {
        this.activity = activity;
    }

}
