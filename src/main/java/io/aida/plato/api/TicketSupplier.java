package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class TicketSupplier implements f.a.a.c_2.a_2<CheckinList> {

    final TicketRepository repository;


    TicketSupplier(TicketRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns every stored ticket log, not just the unsynced ones.
     */
    @Override
    public CheckinList a() {
        return repository.ticketStore.getLogs();
    }
}
