/*
 * Handles the reply to SocialLoader.loadTags. A success body is parsed as a JSON array into a
 * SocialFeed, and any error reports false with null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SocialFeed;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class TagListCallback extends ApiCallback {

    final SocialLoader repository;
    final Callback callback;

    TagListCallback(SocialLoader repository, OrganisationKey config, Callback callback) {
        super(config);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String body) {
        // The status code and error body are not passed on.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String body) {
        SocialFeed e = new SocialFeed(JsonUtils.parseArray(body));
        callback.onResult(true, e);
    }
}
