/*
 * Handles the response to EntityStore.pushToServer's JSON-body post, which is the offline branch.
 * On success it marks the entity clean and reports true with the raw response. On error it reports
 * false with null.
 */
package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Item;
import io.aida.plato.util.ApiCallback;

class DeleteRemoteCallback extends ApiCallback {

    final EntityStore store;
    final Callback listener;
    final Item entity;

    DeleteRemoteCallback(EntityStore store, OrganisationKey session, Callback listener, Item entity) {
        super(session);
        this.store = store;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    protected void onError(int responseCode, String message) {
        // The listener may be null, as it is when pushAll pushes, and then the result is dropped.
        if (listener != null) {
            listener.onResult(false, null);
        }
    }

    @Override
    protected void onSuccess(String response) {
        // The cache is updated before the listener runs, so a listener that reads it sees the new
        // state.
        store.cache.markClean(entity);
        if (listener != null) {
            listener.onResult(true, response);
        }
    }

}
