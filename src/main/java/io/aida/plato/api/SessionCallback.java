package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

/**
 * A contact search reply is parsed as one user object and passed to the caller. Errors give false.
 */
class SessionCallback extends ApiCallback {
    final MyContacts owner;
    final Callback<Attendee> callback;

    SessionCallback(MyContacts owner, OrganisationKey key, Callback<Attendee> callback) {
        super(key);
        this.owner = owner;
        this.callback = callback;
    }

    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    protected void onSuccess(String body) {
        callback.onResult(true, new Attendee(JsonUtils.parseObject(body)));
    }
}
