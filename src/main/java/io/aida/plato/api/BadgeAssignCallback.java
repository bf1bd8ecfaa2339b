/*
 * Reports the outcome of assigning a badge: a successful body is parsed into an Attendee and
 * passed to the callback without being saved anywhere, and any error gives failure with null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class BadgeAssignCallback extends ApiCallback {
    final ContactManager contactManager;
    final Callback<Attendee> callback;

    BadgeAssignCallback(ContactManager contactManager, OrganisationKey key,
                        Callback<Attendee> callback) {
        super(key);
        this.contactManager = contactManager;
        this.callback = callback;
    }

    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    protected void onSuccess(String body) {
        callback.onResult(true, new Attendee(JsonUtils.parseObject(body)));
    }
}
