/*
 * Handles a vote reply. An error reports false with the code given to onError. Success passes the
 * body, status 200 and the timed callback to UserService.handleLoginResponse.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class PollVoteCallback extends ApiCallback {

    final UserService helper;
    final TimedResultCallback callback;

    PollVoteCallback(UserService helper, OrganisationKey organisationKey, TimedResultCallback callback) {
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
        helper.handleLoginResponse(message, 200, callback);
    }
}
