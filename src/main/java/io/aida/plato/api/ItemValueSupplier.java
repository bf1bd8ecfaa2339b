package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncAction;
import io.aida.plato.model.Ticket;

/**
 * itemId holds the raw response payload, which the ticket repository parses into a Ticket.
 */
class ItemValueSupplier implements AsyncAction<Ticket> {

    final ItemFetchRetryCallback owner;

    final String itemId;

    ItemValueSupplier(ItemFetchRetryCallback owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public Ticket doAsync() {
        return owner.owner.ticketRepository.save(itemId);
    }

}
