package io.aida.plato.d.sync;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Item;

/**
 * Reply to EntityRepository.saveRemote: once the server has the entity, it is kept locally as
 * synced, then the listener (may be null) is told.
 */
class PushCallback extends Callback<String> {

    final EntityRepository repository;
    final Item entity;
    final Callback<String> listener;

    PushCallback(EntityRepository repository, Item entity, Callback<String> listener) {
        this.repository = repository;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean status, String result) {
        if (status) {
            repository.cacheEntity(entity, true);
        }
        if (listener != null) {
            listener.onResult(status, result);
        }
    }
}
