/*
 * Turns the outcome of a request into one Callback call. A successful body is parsed as a JSON
 * array into an ActivityList and passed with true; any error gives false and null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ActivityList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class CommentResponseHandler extends ApiCallback {

    final Callback callback;

    final SlotRepository owner;

    CommentResponseHandler(SlotRepository owner, OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String response) {
        // The status code and error body are dropped, so callers see only the false flag.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {

        ActivityList activities = new ActivityList(JsonUtils.parseArray(response));
        callback.onResult(true, activities);
    }
}
