package io.aida.plato.activities.ticket_master;

final class TicketCountSupplier<ActionResult> implements com.arasthel.asyncjob.AsyncJob.AsyncAction<Integer> {
    final TMOrganiserScanActivity activity;

    // Returns the number of ticket logs handled by the logs service sync.
    @Override
    public final Integer doAsync() {
        // The sync runs inside a(), on whichever thread calls it.
        return this.activity.tmTicketLogsService.uploadCheckins();
    }

    TicketCountSupplier(TMOrganiserScanActivity activity) {
        this.activity = activity;
    }
}
