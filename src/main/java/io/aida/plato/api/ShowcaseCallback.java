/*
 * Completes a showcase sign-in: success passes the body to UserService.handleLoginResponse with
 * status fixed at 200, while an error reports failure with the real HTTP code and a null result.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ShowcaseCallback extends ApiCallback {
    final UserService userService;
    final TimedResultCallback callback;

    ShowcaseCallback(UserService userService, OrganisationKey key, TimedResultCallback callback) {
        super(key);
        this.userService = userService;
        this.callback = callback;
    }

    protected void onError(int code, String body) {
        callback.onResult(false, code, null);
    }

    protected void onSuccess(String body) {
        userService.handleLoginResponse(body, 200, callback);
    }
}
