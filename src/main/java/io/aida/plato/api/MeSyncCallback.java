/*
 * Response handler for a user sync request: success hands the body to
 * UserService.handleLoginResponse, and errors report false with the HTTP code and no user.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class MeSyncCallback extends ApiCallback {

    final UserService userService;

    final TimedResultCallback callback;

    MeSyncCallback(UserService userService, OrganisationKey config, TimedResultCallback callback) {
        super(config);
        this.userService = userService;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String responseString) {
        callback.onResult(false, code, null);
    }

    @Override
    protected void onSuccess(String responseString) {
        // The status is fixed at 200 because onSuccess does not receive a code.
        userService.handleLoginResponse(responseString, 200, callback);
    }
}
