/*
 * Turns an invite request's reply into a timed result. Success always reports status code 200,
 * while an error passes on the code given to onError. The result value is null in both cases.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class InviteUserCallback extends ApiCallback {

    final UserService helper;
    final TimedResultCallback callback;

    InviteUserCallback(UserService helper, OrganisationKey organisationKey, TimedResultCallback callback) {
        super(organisationKey);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String message) {
        callback.onResult(false, code, null);
    }

    @Override
    protected void onSuccess(String message) {
        callback.onResult(true, 200, null);
    }
}
