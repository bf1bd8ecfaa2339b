/*
 * Parses a successful time-range listing, a JSON array, into an AppointmentList. Any error becomes
 * failure with null, and the code and message are dropped.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class SlotRequestsRangeCallback extends ApiCallback {

    final SlotRequestRepository owner;

    final Callback<AppointmentList> callback;

    SlotRequestsRangeCallback(SlotRequestRepository owner, OrganisationKey session, Callback<AppointmentList> callback) {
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
        // The payload must be a JSON array, and it is parsed inline when the response arrives.
        callback.onResult(true, new AppointmentList(JsonUtils.parseArray(payload)));
    }

}
