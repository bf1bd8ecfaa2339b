package io.aida.plato.api;

import io.aida.plato.model.ConversationList;
import io.aida.plato.model.Conversation;
import io.aida.plato.model.ConversationsList;

class ContactListCallback extends Callback<ConversationList> {

    final ListRepository owner;

    final Callback<ConversationsList> callback;

    ContactListCallback(ListRepository owner, Callback<ConversationsList> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Copies the conversations into a fresh list, then fetches private messages to append to it.
     * On that path, PrivateMessagesAppendCallback is what answers the caller.
     */
    @Override
    public void onResult(boolean success, ConversationList contacts) {

        if (success) {
            final ConversationsList list = new ConversationsList();
            for (Conversation contact : contacts) {
                list.add(contact);
            }
            owner.userStore.fetchPrivateMessages(
                    new PrivateMessagesAppendCallback(this, list));

        } else {
            callback.onResult(false, null);
        }
    }

}
