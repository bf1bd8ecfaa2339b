/*
 * Passes a comment request's raw response text to the caller with a success flag and no parsing.
 * An error reports failure with a null value.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class StringCallback extends ApiCallback {

    final CommentRepository repository;
    final Callback<String> callback;

    StringCallback(CommentRepository repository, OrganisationKey session, Callback<String> callback) {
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
        this.callback.onResult(true, jsonResponse);
    }
}
