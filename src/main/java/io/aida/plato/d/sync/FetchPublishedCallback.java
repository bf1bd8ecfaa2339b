/*
 * Handles the response to RemoteResource.fetchByKey. On success it hands the raw response string
 * to the listener, neither parsed nor cached; on error the listener gets false and null.
 */
package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.util.ApiCallback;

class FetchPublishedCallback extends ApiCallback {

    final RemoteResource remote;
    final Callback listener;

    FetchPublishedCallback(RemoteResource remote, OrganisationKey session, Callback listener) {
        super(session);
        this.remote = remote;
        this.listener = listener;
    }

    @Override
    protected void onError(int responseCode, String message) {
        // Called without a null check, so the listener must not be null.
        listener.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        listener.onResult(true, response);
    }

}
