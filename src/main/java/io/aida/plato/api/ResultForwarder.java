/*
 * Final step of ItemFetchCallback's background job: it reports the saved Ticket as a success.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncResultAction;
import io.aida.plato.model.Ticket;

class ResultForwarder implements AsyncResultAction<Ticket> {

    final ItemFetchCallback owner;

    ResultForwarder(ItemFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Ticket value) {
        // The flag is always true here, even if the save returned null.
        owner.callback.onResult(true, value);
    }

}
