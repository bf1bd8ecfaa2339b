/*
 * Handles the response to EntityStore.pushToServer's multipart request. On success it marks the
 * entity clean in the store's cache and reports true with the raw response. On error it reports
 * false with no data.
 */
package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Item;
import io.aida.plato.util.ApiCallback;

class DeleteCallback extends ApiCallback {

    final EntityStore store;
    final Callback listener;
    final Item entity;

    DeleteCallback(EntityStore store, OrganisationKey session, Callback listener, Item entity) {
        super(session);
        this.store = store;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    protected void onError(int responseCode, String message) {
        // The listener may be null, because pushAll passes none; in that case the outcome is
        // simply dropped.
        if (listener != null) {
            listener.onResult(false, null);
        }
    }

    @Override
    protected void onSuccess(String response) {
        // The entity is marked before the listener runs, so a listener that reads the cache sees
        // it already marked.
        store.cache.markClean(entity);
        if (listener != null) {
            listener.onResult(true, response);
        }
    }

}
