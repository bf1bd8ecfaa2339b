/*
 * Copies the TitleHolder's current value into the fragment's conversation id, then asks the
 * fragment to refresh that conversation, passing false.
 */
package io.aida.plato.activities.connects;

class ConnectRefreshRunnable implements Runnable {

    final ConversationFragment fragment;
    final TitleHolder source;

    ConnectRefreshRunnable(ConversationFragment fragment, TitleHolder source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void run() {
        this.fragment.conversationId = this.source.getValue();
        fragment.refreshConversation(false);
    }

}
