/*
 * Reports the result of accepting a slot request together with a status code. On error it passes
 * the server's code; on success it parses the body into an Appointment.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Appointment;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class SlotRequestAcceptCallback extends ApiCallback {

    final SlotRequestRepository owner;

    final TimedResultCallback<Appointment> callback;

    SlotRequestAcceptCallback(SlotRequestRepository owner, OrganisationKey session, TimedResultCallback<Appointment> callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String message) {
        // The status code is kept so the caller can tell failures apart, unlike the plain
        // callbacks.
        callback.onResult(false, statusCode, null);
    }

    @Override
    protected void onSuccess(String payload) {

        Appointment appointment = new Appointment(JsonUtils.parseObject(payload));

        // The 200 is fixed here rather than read from the response.
        callback.onResult(true, 200, appointment);
    }

}
