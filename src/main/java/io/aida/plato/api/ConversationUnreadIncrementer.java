/*
 * Follow-up for ConversationManager.incrementUnread when the conversation was not cached: runs
 * after the conversation list is refetched and adds one to its cached unread count.
 */
package io.aida.plato.api;

import io.aida.plato.model.Conversation;
import io.aida.plato.model.ConversationList;

class ConversationUnreadIncrementer extends Callback<ConversationList> {

    final ConversationManager manager;
    final String conversationId;

    ConversationUnreadIncrementer(ConversationManager manager, String conversationId) {
        this.manager = manager;
        this.conversationId = conversationId;
    }

    @Override
    public void onResult(boolean status, ConversationList result) {
        // Status and result are ignored; the id is looked up in the cache again and nothing
        // changes if it is still missing.
        Conversation conversation = manager.findConversation(conversationId);

        if (conversation != null)
            manager.cache.setUnread(conversation, conversation.getUnreadCount() + 1);
    }
}
