/*
 * Passes the raw response body, unparsed, to the callback with true on success. An error gives
 * false and null, dropping the status code and body.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class StringResultHandler extends ApiCallback {

    final Callback callback;

    final ActivityReactionRepository owner;

    StringResultHandler(ActivityReactionRepository owner, OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String response) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {

        callback.onResult(true, response);
    }
}
