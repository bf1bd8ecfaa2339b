/*
 * Reduces a notification post's outcome to a yes or no: an error becomes (false, null) and a
 * success (true, null), whatever the status code or body.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class NotificationPostCallback extends ApiCallback {
    final NotificationRepository owner;
    final Callback callback;

    NotificationPostCallback(NotificationRepository notificationRepository, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.owner = notificationRepository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String response) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        callback.onResult(true, null);
    }
}
