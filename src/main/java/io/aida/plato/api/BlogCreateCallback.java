/*
 * Reports the outcome of a blog creation request to the caller's callback as a success flag only.
 * The server's response body is never parsed, so the result value passed on is always null, both
 * on error and on success.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class BlogCreateCallback extends ApiCallback {

    final BlogRepository repository;
    final Callback callback;

    BlogCreateCallback(BlogRepository repository, OrganisationKey session, Callback callback) {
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
