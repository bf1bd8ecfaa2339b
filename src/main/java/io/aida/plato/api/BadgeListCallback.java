/*
 * Delivers the badge list: a successful body is parsed as a JSON array into a FeatureList and
 * passed on, and any error code or body yields failure with null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.FeatureList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class BadgeListCallback extends ApiCallback {
    final ContactManager contactManager;
    final Callback<FeatureList> callback;

    BadgeListCallback(ContactManager contactManager, OrganisationKey key,
                      Callback<FeatureList> callback) {
        super(key);
        this.contactManager = contactManager;
        this.callback = callback;
    }

    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    protected void onSuccess(String body) {
        callback.onResult(true, new FeatureList(JsonUtils.parseArray(body)));
    }
}
