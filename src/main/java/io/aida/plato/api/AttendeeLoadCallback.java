/*
 * Turns a server reply into an Attendee: on success it parses the body as a JSON object, saves it
 * through UserService as the stored user, and then reports it; any error reports failure with a
 * null attendee, whatever the code or body.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class AttendeeLoadCallback extends ApiCallback {
    final UserService userService;
    final Callback<Attendee> callback;

    AttendeeLoadCallback(UserService userService, OrganisationKey key,
                         Callback<Attendee> callback) {
        super(key);
        this.userService = userService;
        this.callback = callback;
    }

    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    protected void onSuccess(String body) {
        Attendee user = new Attendee(JsonUtils.parseObject(body));
        userService.saveUser(user);
        callback.onResult(true, user);
    }
}
