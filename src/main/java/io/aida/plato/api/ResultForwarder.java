package io.aida.plato.api;

import f.a.a.c_2.c_3;
import io.aida.plato.model.Ticket;

/**
 * Hands the built ticket to the fetch's caller as a success.
 */
class ResultForwarder implements c_3<Ticket> {

    final ItemFetchCallback owner;

    ResultForwarder(ItemFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Ticket value) {
        owner.callback.onResult(true, value);
    }

}
