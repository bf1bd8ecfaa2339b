package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class JobLoaderCallable implements f.a.a.c_2.a_2<CheckinList> {

    final TicketRepository repository;
    final String id;

    JobLoaderCallable(TicketRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public CheckinList a() {
        // Reads from the local ticket store only; no request is made.
        return this.repository.ticketStore.readList(this.id);
    }
}
