/*
 * Reports a delete request to the callback as (false, null) on any error and (true, null) on any
 * success; the response text and status code play no part.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class TweetDeleteCallback extends ApiCallback {
    final SocialLoader owner;
    final Callback callback;

    TweetDeleteCallback(SocialLoader socialLoader, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.owner = socialLoader;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String response) {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        this.callback.onResult(true, null);
    }

}
