/*
 * Handles a TextValue that carries a conversation id. It looks the conversation up through the
 * list fragment's feedLoader and replaces the matching row in its adapter. Nothing changes if the
 * lookup misses or the adapter has not been created yet.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.model.Conversation;

class ConversationRefreshRunnable implements Runnable {
    final ConnectsListFragment fragment;
    final TextValue event;

    ConversationRefreshRunnable(ConnectsListFragment fragment, TextValue event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        Conversation conversation = fragment.feedLoader.findConversation(this.event.getValue());
        if (conversation != null && this.fragment.adapter != null) {
            this.fragment.adapter.replaceItem(conversation);
        }
    }
}
