package io.aida.plato.api;

import f.a.a.c_2.a_2;
import io.aida.plato.model.Ticket;

/**
 * itemId holds the raw response payload, which the ticket repository turns into a Ticket.
 */
class ItemSupplier implements a_2<Ticket> {

    final ItemFetchCallback owner;

    final String itemId;

    ItemSupplier(ItemFetchCallback owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public Ticket a() {
        return owner.owner.ticketRepository.fromJson(itemId);
    }

}
