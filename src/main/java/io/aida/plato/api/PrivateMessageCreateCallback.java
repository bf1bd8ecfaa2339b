/*
 * Reports whether sending a private message succeeded. The response body is ignored, and the value
 * passed on is always null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class PrivateMessageCreateCallback extends ApiCallback {

    final PrivateMessageRepository repository;
    final Callback callback;

    PrivateMessageCreateCallback(PrivateMessageRepository repository, OrganisationKey session, Callback callback) {
        super(session);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String responseBody) {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String jsonResponse) {
        this.callback.onResult(true, null);
    }
}
