/*
 * Response handler that parses the body as a JSON object into a TimelinePost for the caller, and
 * reports false with null on any error.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class PostUpdateCallback extends ApiCallback {

    final PostRemoteResource helper;

    final Callback callback;

    PostUpdateCallback(PostRemoteResource helper, OrganisationKey config, Callback callback) {
        super(config);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String responseString) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {

        // The body must be a single JSON object, not an array.
        callback.onResult(true, new TimelinePost(JsonUtils.parseObject(responseString)));

    }
}
