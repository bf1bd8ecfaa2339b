/*
 * Reply handler for SocialLoader.publishInstagram. The body is ignored, so the callback learns
 * only success or failure and gets null on both paths.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class InstagramPublishCallback extends ApiCallback {

    final SocialLoader repository;
    final Callback callback;

    InstagramPublishCallback(SocialLoader repository, OrganisationKey config, Callback callback) {
        super(config);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String body) {
        callback.onResult(true, null);
    }
}
