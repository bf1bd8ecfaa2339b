/*
 * Reports only success or failure of a notification request: the body is ignored, and the callback
 * gets null as its result in both cases.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class VoidResultHandler extends ApiCallback {

    final Callback callback;

    final NotificationRepository owner;

    VoidResultHandler(NotificationRepository owner, OrganisationKey session, Callback callback) {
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
        callback.onResult(true, null);
    }
}
