/*
 * Completes a profile update: on success it parses the returned Attendee, saves it through
 * UserService as the stored user, and reports it; any error reports failure with null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class ProfileUpdateCallback extends ApiCallback {
    final UserService userService;
    final Callback<Attendee> callback;

    ProfileUpdateCallback(UserService userService, OrganisationKey key, Callback<Attendee> callback) {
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
