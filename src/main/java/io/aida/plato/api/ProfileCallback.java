/*
 * Gives the caller a ConnectMessage built from the response on success, and false with null on
 * error.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ConnectMessage;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

/**
 * Success parses the response body as a JSON array into ConnectMessage.
 */
class ProfileCallback extends ApiCallback {

    final ConversationManager helper;
    final Callback callback;

    ProfileCallback(ConversationManager helper, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String message) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String message) {
        // The body is parsed as a JSON object with JsonUtils.parseObject before being wrapped.
        callback.onResult(true, new ConnectMessage(JsonUtils.parseObject(message)));
    }
}
