/*
 * Handles the JSON-body response to EntityRepository.deleteOnServer. On success it marks the
 * entity synced and reports true with the raw response. On error it reports false and leaves the
 * cache unchanged.
 */
package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Item;
import io.aida.plato.util.ApiCallback;

class ModelPutCallback extends ApiCallback {

    final EntityRepository repository;
    final Callback listener;
    final Item entity;

    ModelPutCallback(EntityRepository repository, OrganisationKey session, Callback listener, Item entity) {
        super(session);
        this.repository = repository;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    protected void onError(int responseCode, String message) {
        // The listener may be null, and then the outcome is dropped.
        if (listener != null) {
            listener.onResult(false, null);
        }
    }

    @Override
    protected void onSuccess(String response) {
        // The entity is marked before the listener runs, so the listener sees the updated flag.
        repository.cache.markSynced(entity);
        if (listener != null) {
            listener.onResult(true, response);
        }
    }

}
