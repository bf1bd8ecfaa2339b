/*
 * Handles an attendee reply: on success it parses the body into an Attendee, saves it through
 * UserService so it becomes the stored user, and reports it; on any error it reports failure with
 * null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class BadgeCallback extends ApiCallback {
    final UserService userService;
    final Callback<Attendee> callback;

    BadgeCallback(UserService userService, OrganisationKey key, Callback<Attendee> callback) {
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
