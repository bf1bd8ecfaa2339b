/*
 * Second stage of the conversation-list load. It appends private messages to the list that
 * ContactListCallback built, then answers that callback's caller.
 */
package io.aida.plato.api;

import io.aida.plato.model.ConversationsList;
import io.aida.plato.model.PrivateMessage;
import io.aida.plato.model.PrivateMessageList;

class PrivateMessagesAppendCallback extends Callback<PrivateMessageList> {

    final ContactListCallback owner;

    final ConversationsList list;

    PrivateMessagesAppendCallback(ContactListCallback owner, ConversationsList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onResult(boolean success, PrivateMessageList value) {

        if (success) {
            // Messages are added after the conversations already in the list.
            for (PrivateMessage privateMessage : value) {
                list.add(privateMessage);
            }
            owner.callback.onResult(true, list);
        } else {
            // On failure the caller still gets the conversations collected so far, with success
            // set to false.
            owner.callback.onResult(false, list);
        }

    }
}
