/*
 * Follow-up for ConversationManager.loadConversation when the conversation was not cached: after
 * the list is refetched, sets its cached unread count to zero.
 */
package io.aida.plato.api;

import io.aida.plato.model.Conversation;
import io.aida.plato.model.ConversationList;

class ConversationUnreadResetter extends Callback<ConversationList> {

    final ConversationManager manager;
    final String conversationId;

    ConversationUnreadResetter(ConversationManager manager, String conversationId) {
        this.manager = manager;
        this.conversationId = conversationId;
    }

    @Override
    public void onResult(boolean status, ConversationList result) {

        // Runs on failure too; only a cache miss skips the reset.
        Conversation conversation = manager.findConversation(conversationId);


        if (conversation != null)
            manager.cache.setUnread(conversation, 0);

    }
}
