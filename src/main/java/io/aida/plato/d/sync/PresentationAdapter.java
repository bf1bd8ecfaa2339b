package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Item;
import io.aida.plato.util.ApiCallback;

/**
 * Completion handler for the field-by-field push of EntityRepository.pushToServer. On success the
 * entity is marked synced in the cache before the listener, which may be null, is told.
 */
class PresentationAdapter extends ApiCallback {

    final EntityRepository repository;
    final Callback listener;
    final Item entity;

    PresentationAdapter(EntityRepository repository, OrganisationKey session, Callback listener, Item entity) {
        super(session);
        this.repository = repository;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    protected void onError(int responseCode, String message) {
        if (listener != null) {
            listener.onResult(false, null);
        }
    }

    @Override
    protected void onSuccess(String response) {
        repository.cache.markSynced(entity);
        if (listener != null) {
            listener.onResult(true, response);
        }
    }
}
