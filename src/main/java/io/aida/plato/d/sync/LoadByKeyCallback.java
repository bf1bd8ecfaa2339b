/*
 * Handles the response to ResourceCache.fetchFiltered. It parses the response with the cache's
 * parseSafely and reports the result without saving it; on error it reports false with null.
 */
package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.util.ApiCallback;

class LoadByKeyCallback extends ApiCallback {

    final ResourceCache resource;
    final Callback listener;

    LoadByKeyCallback(ResourceCache resource, OrganisationKey session, Callback listener) {
        super(session);
        this.resource = resource;
        this.listener = listener;
    }

    @Override
    protected void onError(int responseCode, String message) {
        // The listener is called without a null check, so fetchFiltered needs a non-null listener.
        listener.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        listener.onResult(true, resource.cache.parseSafely(response));
    }

}
