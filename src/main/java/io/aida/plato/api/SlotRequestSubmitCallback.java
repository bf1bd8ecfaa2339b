/*
 * Reports the result of submitting a slot request with a status code. On error it passes the
 * server's code; on success it parses the created request into an Appointment.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Appointment;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class SlotRequestSubmitCallback extends ApiCallback {

    final SlotRequestRepository owner;

    final TimedResultCallback<Appointment> callback;

    SlotRequestSubmitCallback(SlotRequestRepository owner, OrganisationKey session, TimedResultCallback<Appointment> callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String message) {
        // The caller receives the real HTTP error code, e.g. 422, with a null appointment.
        callback.onResult(false, statusCode, null);
    }

    @Override
    protected void onSuccess(String payload) {

        Appointment appointment = new Appointment(JsonUtils.parseObject(payload));

        // 200 is a fixed value, not the response's actual status.
        callback.onResult(true, 200, appointment);
    }

}
