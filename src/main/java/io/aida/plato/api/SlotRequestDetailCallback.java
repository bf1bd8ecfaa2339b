/*
 * Handles the cancel response. It parses the returned JSON object into an Appointment, or reports
 * failure with null on any error code.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Appointment;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class SlotRequestDetailCallback extends ApiCallback {

    final SlotRequestRepository owner;

    final Callback<Appointment> callback;

    SlotRequestDetailCallback(SlotRequestRepository owner, OrganisationKey session, Callback<Appointment> callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int errorCode, String message) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String payload) {

        // The server's reply is read as the updated appointment, and no status code is passed on.
        Appointment appointment =
                new Appointment(JsonUtils.parseObject(payload));

        callback.onResult(true, appointment);
    }

}
