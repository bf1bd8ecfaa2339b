package io.aida.plato.d.sync;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Item;

/**
 * Reply to EntityRepository.deleteRemote: once the server has deleted the entity, the local copy
 * is deleted too, then the listener (may be null) is told.
 */
class RemoveCallback extends Callback<String> {

    final EntityRepository repository;
    final Item entity;
    final Callback<String> listener;

    RemoveCallback(EntityRepository repository, Item entity, Callback<String> listener) {
        this.repository = repository;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean status, String result) {
        if (status) {
            repository.deleteLocal(entity);
        }
        if (listener != null) {
            listener.onResult(status, result);
        }
    }
}
