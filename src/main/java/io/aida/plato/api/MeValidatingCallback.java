/*
 * Handles a user response that may describe an unconfirmed account: only a confirmed user goes
 * through UserService.handleLoginResponse, while an unconfirmed one is returned to the caller as
 * parsed.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

class MeValidatingCallback extends ApiCallback {

    final UserService userService;

    final TimedResultCallback callback;

    MeValidatingCallback(UserService userService, OrganisationKey config, TimedResultCallback callback) {
        super(config);
        this.userService = userService;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String responseString) {
        // Errors pass the HTTP code along with false and no user.
        callback.onResult(false, code, null);
    }

    @Override
    protected void onSuccess(String responseString) {

        JSONObject json = JsonUtils.parseObject(responseString);
        Attendee me = new Attendee(json);

        // An unconfirmed user still reports true with status 200, so callers must check
        // isConfirmed to tell the two outcomes apart.
        if (me.isConfirmed())
            userService.handleLoginResponse(responseString, 200, callback);
        else
            callback.onResult(true, 200, me);
    }
}
