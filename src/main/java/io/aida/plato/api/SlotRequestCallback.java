/*
 * Parses a successful single slot request response into an Appointment. Any error becomes failure
 * with null, and the code and message are dropped.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Appointment;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class SlotRequestCallback extends ApiCallback {

    final SlotRequestRepository owner;

    final Callback<Appointment> callback;

    SlotRequestCallback(SlotRequestRepository owner, OrganisationKey session, Callback<Appointment> callback) {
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
        // The payload must be a JSON object, and it is parsed inline in this method.
        callback.onResult(true, new Appointment(JsonUtils.parseObject(payload)));
    }

}
