/*
 * Delivers an Appointment parsed from a JSON object body through a TimedResultCallback. Errors
 * carry the server's status code and no Appointment.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Appointment;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class ReplyResponseHandler extends ApiCallback {

    final TimedResultCallback callback;

    final SlotRepository owner;

    ReplyResponseHandler(SlotRepository owner, OrganisationKey session, TimedResultCallback callback) {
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
        // The 200 here is fixed; the actual status is not read on success.
        callback.onResult(true, 200, activity);
    }
}
