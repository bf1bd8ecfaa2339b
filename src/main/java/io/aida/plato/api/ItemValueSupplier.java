package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncAction;
import io.aida.plato.model.Ticket;

/**
 * payload holds the raw response, which the ticket repository parses into a Ticket.
 */
class ItemValueSupplier implements AsyncAction<Ticket> {

    final ItemFetchRetryCallback owner;

    final String payload;

    ItemValueSupplier(ItemFetchRetryCallback owner, String payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public Ticket doAsync() {
        return owner.owner.ticketRepository.save(payload);
    }

}
