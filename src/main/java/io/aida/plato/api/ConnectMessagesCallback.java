/*
 * Response handler used by ConversationManager.fetchMessages; it converts the HTTP outcome into a
 * call on the caller's Callback.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ConnectMessageList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

/**
 * Delivers one conversation's messages to the caller as a ConnectMessageList parsed from a JSON array.
 */
class ConnectMessagesCallback extends ApiCallback {

    final ConversationManager manager;
    final Callback callback;

    ConnectMessagesCallback(ConversationManager manager, OrganisationKey config, Callback callback) {
        super(config);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String responseString) {
        // Any failure reports false with a null list; the status code and body are not passed on.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {
        // The whole body must parse as a JSON array.
        callback.onResult(true, new ConnectMessageList(JsonUtils.parseArray(responseString)));
    }
}
