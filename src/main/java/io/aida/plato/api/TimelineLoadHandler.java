/*
 * On success parses the body as a JSON array into FeedItems and passes it on with true. On error
 * the callback gets false and null, and neither the status code nor the body is forwarded.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.FeedItems;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class TimelineLoadHandler extends ApiCallback {

    final Callback callback;

    final ActivityLogRepository owner;

    TimelineLoadHandler(ActivityLogRepository owner, OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String response) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {

        FeedItems items = new FeedItems(JsonUtils.parseArray(response));
        callback.onResult(true, items);
    }
}
