/*
 * Reply handler for a UserService request that parses the body into an Attendee and branches on
 * its confirmation. Confirmed attendees go through handleLoginResponse, and unconfirmed ones come
 * back to the callback as a success with code 200.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

class ExperienceJsonCallback extends ApiCallback {

    final UserService repository;
    final TimedResultCallback callback;

    ExperienceJsonCallback(UserService repository, OrganisationKey config, TimedResultCallback callback) {
        super(config);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String body) {
        callback.onResult(false, code, null);
    }

    @Override
    protected void onSuccess(String body) {

        JSONObject json = JsonUtils.parseObject(body);
        Attendee attendee = new Attendee(json);

        // An unconfirmed attendee skips handleLoginResponse, so the caller receives the parsed
        // attendee object itself.
        if (attendee.isConfirmed()) {
            repository.handleLoginResponse(body, 200, callback);
        } else {
            callback.onResult(true, 200, attendee);
        }
    }
}
