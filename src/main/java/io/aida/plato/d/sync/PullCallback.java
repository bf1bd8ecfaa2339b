package io.aida.plato.d.sync;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Item;

/**
 * Reply to one push of EntityRepository.pullAll: tells the listener whether this entity reached
 * the server, handing it the entity itself.
 */
class PullCallback extends Callback<String> {

    final EntityRepository repository;
    final Callback listener;
    final Item entity;

    PullCallback(EntityRepository repository, Callback listener, Item entity) {
        this.repository = repository;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void onResult(boolean status, String result) {
        if (listener != null) {
            listener.onResult(status, entity);
        }
    }
}
