/*
 * AsyncJob finishing action for TicketRepository.loadPendingTickets that delivers the dirty logs
 * read in the background.
 */
package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class TicketLogCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<CheckinList> {

    final TicketRepository repository;
    final Callback callback;


    TicketLogCallback(TicketRepository repository, Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }


    @Override
    public void onResult(CheckinList results) {
        // Always reported as success, with whatever list the supplier returned.
        callback.onResult(true,results);
    }
}
