/*
 * Final step of ItemFetchRetryCallback's background job: it reports the Ticket returned by the
 * save as a success.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncResultAction;
import io.aida.plato.model.Ticket;

class ItemResultForwarder implements AsyncResultAction<Ticket> {

    final ItemFetchRetryCallback owner;

    ItemResultForwarder(ItemFetchRetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Ticket value) {
        // The flag is always true here, even if the save returned null.
        owner.callback.onResult(true, value);
    }

}
