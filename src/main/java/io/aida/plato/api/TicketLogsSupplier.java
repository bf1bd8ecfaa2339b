/*
 * Background action for TicketRepository.loadPendingTickets that reads the dirty logs, those not
 * yet marked synced, from the repository's local store.
 */
package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class TicketLogsSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction<CheckinList> {

    final TicketRepository repository;


    TicketLogsSupplier(TicketRepository repository) {
        this.repository = repository;
    }

    @Override
    public CheckinList doAsync() {
        return repository.ticketStore.getDirtyLogs();
    }
}
