/*
 * Finishes a ContentFetchCallback once the conversation refresh is done. It forwards the refresh
 * status with the stored response text as the result and ignores the refreshed list.
 */
package io.aida.plato.api;

import io.aida.plato.model.ConversationList;

class DirectMessageRefreshCallback extends Callback<ConversationList>{

    final ContentFetchCallback owner;
    final String id;

    DirectMessageRefreshCallback(ContentFetchCallback owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onResult(boolean status, ConversationList result) {
        owner.callback.onResult(status, id);
    }
}
