/*
 * Handles the response to RemoteResource.fetchFiltered. On success it passes the response through
 * the cache's parseSafely and reports the result. On error it reports false with null.
 */
package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.util.ApiCallback;

class FetchByKeyCallback extends ApiCallback {

    final RemoteResource remote;
    final Callback listener;

    FetchByKeyCallback(RemoteResource remote, OrganisationKey session, Callback listener) {
        super(session);
        this.remote = remote;
        this.listener = listener;
    }

    @Override
    protected void onError(int responseCode, String message) {
        // The listener is called without a null check, so fetchFiltered needs a non-null listener.
        listener.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        listener.onResult(true, remote.cache.parseSafely(response));
    }

}
