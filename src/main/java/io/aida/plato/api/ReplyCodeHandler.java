/*
 * Reports a request through a TimedResultCallback that also takes a status code. Success parses
 * the body as one JSON object into an Appointment; an error passes the real status code with a
 * null result.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Appointment;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class ReplyCodeHandler extends ApiCallback {

    final TimedResultCallback callback;

    final SlotRepository owner;

    ReplyCodeHandler(SlotRepository owner, OrganisationKey session, TimedResultCallback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String response) {
        callback.onResult(false, statusCode, null);
    }

    @Override
    protected void onSuccess(String response) {

        Appointment activity = new Appointment(JsonUtils.parseObject(response));
        // Success always reports the fixed code 200, whatever status the server sent.
        callback.onResult(true,200, activity);
    }
}
