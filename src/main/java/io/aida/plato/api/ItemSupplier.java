package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncAction;
import io.aida.plato.model.Ticket;

/**
 * itemId holds the raw response payload, which the ticket repository turns into a Ticket.
 */
class ItemSupplier implements AsyncAction<Ticket> {

    final ItemFetchCallback owner;

    final String itemId;

    ItemSupplier(ItemFetchCallback owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public Ticket doAsync() {
        return owner.owner.ticketRepository.save(itemId);
    }

}
