/*
 * API callback for a login or status request. Errors reach the TimedResultCallback as false with
 * the error code, and successful bodies are handed to UserService for processing.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class StatusResponseHandler extends ApiCallback {

    final TimedResultCallback callback;
    final UserService client;

    StatusResponseHandler(UserService client, OrganisationKey session, TimedResultCallback callback) {
        super(session);
        this.client = client;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String err) {
        callback.onResult(false,code,null);
    }

    @Override
    protected void onSuccess(String response) {
        // Success handling is delegated to handleLoginResponse with code 200, and that method is
        // left to report to the callback.
        client.handleLoginResponse(response,200,callback);
    }
}
