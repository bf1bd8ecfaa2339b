/*
 * Reports the result of an action on one MeetingSlot. The response body is never read, and both
 * outcomes hand back the slot given at construction; only the true or false flag tells them apart.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.MeetingSlot;
import io.aida.plato.util.ApiCallback;

class ItemResultHandler extends ApiCallback {

    final Callback callback;

    final MeetingSlot event;

    final SlotRepository owner;


    ItemResultHandler(SlotRepository owner, OrganisationKey session, Callback callback, MeetingSlot event) {
        super(session);
        this.owner = owner;
        this.callback = callback;
        this.event = event;
    }

    @Override
    protected void onError(int statusCode, String response) {
        callback.onResult(false, event);
    }

    @Override
    protected void onSuccess(String response) {
        callback.onResult(true, event);
    }
}
