/*
 * Reduces a conversation request's reply to a success flag for the caller: true on success, false
 * on error. The result is null either way, so the response body is discarded.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ContentCallback extends ApiCallback {

    final ConversationManager manager;
    final Callback callback;

    ContentCallback(ConversationManager manager, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String message) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String message) {
        callback.onResult(true, null);
    }
}
