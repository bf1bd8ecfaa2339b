package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class TicketLogsSupplier implements f.a.a.c_2.a_2<CheckinList> {

    final TicketRepository repository;


    TicketLogsSupplier(TicketRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns only the logs not yet synced, unlike TicketSupplier's full list.
     */
    @Override
    public CheckinList a() {
        return repository.ticketStore.getDirtyLogs();
    }
}
