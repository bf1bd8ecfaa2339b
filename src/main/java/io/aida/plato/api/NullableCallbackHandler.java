/*
 * Reports only whether a company request succeeded. The body is ignored, and both outcomes pass a
 * null result; a null callback is allowed, in which case the outcome is dropped.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class NullableCallbackHandler extends ApiCallback {

    final Callback callback;

    final CompanyRepository owner;

    NullableCallbackHandler(CompanyRepository owner, OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String response) {
        // This guard lets callers fire the request without listening.
        if (callback!=null)
            callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        if (callback!=null)
            callback.onResult(true, null);
    }
}
