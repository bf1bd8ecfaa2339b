/*
 * Saves a conversation list from the server into the manager's cache, then answers the caller from
 * that cache.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Conversation;
import io.aida.plato.model.ConversationList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONArray;

class ContentSyncCallback extends ApiCallback {

    final ConversationManager manager;
    final Callback callback;

    ContentSyncCallback(ConversationManager manager, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String message) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String message) {

        // The body is read as a JSON array and each conversation is saved one by one. The caller
        // then receives the cache's getAll rather than the list parsed here.
        JSONArray array = JsonUtils.parseArray(message);
        ConversationList l = new ConversationList(array);

        for(Conversation conversation : l) {
            manager.cache.save(conversation);
        }

        callback.onResult(true, manager.cache.getAll());
    }
}
