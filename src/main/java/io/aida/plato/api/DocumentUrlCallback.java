/*
 * Turns the response to a document request into a string callback. On success the body is passed
 * through as the URL; on any error the caller gets failure and null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class DocumentUrlCallback extends ApiCallback {

    final DocumentUrlLoader owner;

    final Callback<String> callback;

    DocumentUrlCallback(DocumentUrlLoader owner, OrganisationKey session, Callback<String> callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int errorCode, String message) {
        // The error code and message are dropped, so the caller only sees false.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String url) {
        callback.onResult(true, url);
    }

}
