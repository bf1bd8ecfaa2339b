/*
 * Treats a successful puzzle result response as a login response. It calls
 * UserService.handleLoginResponse with the status fixed at 200 and the timed callback. On error,
 * it reports failure with the real status code and a null value.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class PuzzleResultCallback extends ApiCallback {

    final UserService userService;
    final TimedResultCallback callback;

    PuzzleResultCallback(UserService userService, OrganisationKey session, TimedResultCallback callback) {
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
        this.userService.handleLoginResponse(jsonResponse, 200, this.callback);
    }
}
