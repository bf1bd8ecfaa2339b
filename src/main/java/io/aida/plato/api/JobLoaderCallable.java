/*
 * A background action that reads the ticket store's check-in logs for one location id and returns
 * them as a CheckinList, without any network call.
 */
package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class JobLoaderCallable implements com.arasthel.asyncjob.AsyncJob.AsyncAction<CheckinList> {

    final TicketRepository repository;
    final String id;

    JobLoaderCallable(TicketRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public CheckinList doAsync() {
        return this.repository.ticketStore.getLogsByLocation(this.id);
    }
}
