/*
 * Reports a request through a TimedResultCallback, reading a successful body as a JSON array into
 * an ActivityList. Errors forward the server's status code with a null list.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ActivityList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class ReplyPostHandler extends ApiCallback {

    final TimedResultCallback callback;

    final SlotRepository owner;

    ReplyPostHandler(SlotRepository owner, OrganisationKey session, TimedResultCallback callback) {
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
        ActivityList activities = new ActivityList(JsonUtils.parseArray(response));
        // The code given on success is the constant 200, not the response status.
        callback.onResult(true,200, activities);
    }
}
