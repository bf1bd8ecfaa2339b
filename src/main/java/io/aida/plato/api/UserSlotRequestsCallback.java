/*
 * Parses one user's slot request listing, a JSON array, into an AppointmentList. Any error code
 * reports failure with a null list.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class UserSlotRequestsCallback extends ApiCallback {

    final SlotRequestRepository owner;

    final Callback<AppointmentList> callback;

    UserSlotRequestsCallback(SlotRequestRepository owner, OrganisationKey session,
                             Callback<AppointmentList> callback) {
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

        // The whole payload is read as an array, and each element becomes one appointment in the
        // list.
        AppointmentList appointment =
                new AppointmentList(JsonUtils.parseArray(payload));

        // Success hands over the parsed list, and no status code is passed on, unlike the submit
        // and accept callbacks.
        callback.onResult(true, appointment);
    }

}
