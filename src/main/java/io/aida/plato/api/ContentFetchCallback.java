/*
 * After a successful request, asks the manager to refresh the conversation list before answering.
 * The caller then gets the refresh status, with this reply's text as the result, through
 * DirectMessageRefreshCallback. An error answers false and null without any refresh.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ContentFetchCallback extends ApiCallback {

    final ConversationManager manager;
    final Callback callback;

    ContentFetchCallback(ConversationManager manager, OrganisationKey organisationKey, Callback callback) {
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
        manager.fetchConversations(new DirectMessageRefreshCallback(this, message));
    }
}
