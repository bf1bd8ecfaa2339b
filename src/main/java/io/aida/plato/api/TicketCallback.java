package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class TicketCallback implements f.a.a.c_2.c_3<CheckinList> {

    final TicketRepository repository;
    final Callback callback;


    TicketCallback(TicketRepository repository, Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /**
     * Always reports success with the given list; false is never passed here.
     */
    @Override
    public void a(CheckinList results) {
        callback.onResult(true,results);
    }
}
