/*
 * Reduces the export-leads response to a yes/no result. The body is ignored on success and any
 * error code reports failure, and both paths pass null as the value.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ExportLeadsCallback extends ApiCallback {

    final MyContacts owner;

    final Callback<Void> callback;

    ExportLeadsCallback(MyContacts owner, OrganisationKey session, Callback<Void> callback) {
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
        // A Callback<Void> can only carry null, so the flag alone signals success.
        callback.onResult(true, null);
    }

}
