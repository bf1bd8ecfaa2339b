/*
 * On success the body text goes to the callback as it arrived, with no JSON parsing. On failure
 * the callback gets false and null, and the status code is not forwarded.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class TextResultHandler extends ApiCallback {

    final Callback callback;

    final ActivityReactionRepository owner;

    TextResultHandler(ActivityReactionRepository owner, OrganisationKey session, Callback callback) {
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
