/*
 * Passes an export request's raw response body to a string callback. On any error it reports
 * failure with null and drops the code and message.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ExportUrlCallback extends ApiCallback {

    final UserItemApi owner;

    final Callback<String> callback;

    ExportUrlCallback(UserItemApi owner, OrganisationKey session, Callback<String> callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int errorCode, String message) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String payload) {
        // The payload is forwarded as is, without parsing.
        callback.onResult(true, payload);
    }

}
