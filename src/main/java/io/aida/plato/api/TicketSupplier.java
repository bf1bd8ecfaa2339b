/*
 * Background action for TicketRepository.loadTickets that reads every stored check-in log from the
 * repository's local store.
 */
package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class TicketSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction<CheckinList> {

    final TicketRepository repository;


    TicketSupplier(TicketRepository repository) {
        this.repository = repository;
    }

    @Override
    public CheckinList doAsync() {
        return repository.ticketStore.getLogs();
    }
}
