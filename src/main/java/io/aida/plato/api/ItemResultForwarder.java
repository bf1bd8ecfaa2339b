package io.aida.plato.api;

import f.a.a.c_2.c_3;
import io.aida.plato.model.Ticket;

/**
 * Hands the built ticket to the retry fetch's caller as a success.
 */
class ItemResultForwarder implements c_3<Ticket> {

    final ItemFetchRetryCallback owner;

    ItemResultForwarder(ItemFetchRetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Ticket value) {
        owner.callback.onResult(true, value);
    }

}
