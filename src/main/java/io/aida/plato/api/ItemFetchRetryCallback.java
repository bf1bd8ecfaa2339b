/*
 * Handles a ticket fetch response. On error it reports failure at once. On success it starts a
 * background job: ItemValueSupplier saves the payload through the ticket repository, then
 * ItemResultForwarder hands the resulting Ticket to the caller.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Ticket;
import io.aida.plato.util.ApiCallback;

class ItemFetchRetryCallback extends ApiCallback {

    final TicketApi owner;

    final Callback<Ticket> callback;

    ItemFetchRetryCallback(TicketApi owner, OrganisationKey session, Callback<Ticket> callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int errorCode, String message) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String payload) {
        // The caller's callback fires only after the background save completes, never straight
        // from onSuccess.
        AsyncJobBuilder<Ticket> task = new AsyncJobBuilder<>();
        task.doInBackground(new ItemValueSupplier(this, payload));
        task.doWhenFinished(new ItemResultForwarder(this));
        task.create().start();
    }

}
