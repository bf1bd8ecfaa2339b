package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncAction;
import io.aida.plato.model.Ticket;

/**
 * payload holds the raw response, which the ticket repository turns into a Ticket.
 */
class ItemSupplier implements AsyncAction<Ticket> {

    final ItemFetchCallback owner;

    final String payload;

    ItemSupplier(ItemFetchCallback owner, String payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public Ticket doAsync() {
        return owner.owner.ticketRepository.save(payload);
    }

}
