/*
 * Completes a UserService status request: the caller gets an AttendeeArrayList on success and
 * false with null on error.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

/**
 * Status response parsed as a JSON object, not an array, into AttendeeArrayList.
 */
class StatusCallback extends ApiCallback {

    final UserService manager;
    final Callback callback;

    StatusCallback(UserService manager, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String message) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String message) {

        // Nothing is unwrapped here: the whole object returned by JsonUtils.parseObject goes to
        // the AttendeeArrayList constructor.
        JSONObject object = JsonUtils.parseObject(message);
        AttendeeArrayList list = new AttendeeArrayList(object);
        callback.onResult(true, list);
    }
}
