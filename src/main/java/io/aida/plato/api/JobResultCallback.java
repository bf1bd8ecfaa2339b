/*
 * Forwards a CheckinList from a finished async job to the caller's callback. It always reports
 * success, even when the list is null or empty.
 */
package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class JobResultCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<CheckinList> {

    final TicketRepository repository;
    final Callback<CheckinList> callback;

    JobResultCallback(TicketRepository repository, Callback<CheckinList> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResult(CheckinList result) {
        this.callback.onResult(true, result);
    }
}
