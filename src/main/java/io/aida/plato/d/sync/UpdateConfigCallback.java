/*
 * Handles the response to RemoteResource.updateConfig. After a successful post it reloads the
 * session's store through createStore and load, and UpdateResultCallback reports that reload's
 * outcome. Errors report false directly.
 */
package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.util.ApiCallback;

class UpdateConfigCallback extends ApiCallback {

    final RemoteResource remote;
    final Callback listener;

    UpdateConfigCallback(RemoteResource remote, OrganisationKey session, Callback listener) {
        super(session);
        this.remote = remote;
        this.listener = listener;
    }

    @Override
    protected void onError(int responseCode, String message) {
        listener.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        // The listener hears nothing until the reload finishes.
        remote.session.createStore(remote.context).load(new UpdateResultCallback(this));
    }

}
