/*
 * Treats a successful puzzle response as a login response. It passes the body to
 * UserService.handleLoginResponse with the status fixed at 200, together with the timed callback.
 * On error, the real status code goes to the callback with a false flag and a null value.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class PuzzleCallback extends ApiCallback {

    final UserService userService;
    final TimedResultCallback callback;

    PuzzleCallback(UserService userService, OrganisationKey session, TimedResultCallback callback) {
        super(session);
        this.userService = userService;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String responseBody) {
        this.callback.onResult(false, statusCode, null);
    }

    @Override
    protected void onSuccess(String jsonResponse) {
        this.userService.handleLoginResponse(
                jsonResponse,
                200,
                this.callback
        );
    }
}
