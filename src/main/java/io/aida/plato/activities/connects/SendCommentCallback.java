/*
 * Restores the button and clears the pending flag before checking the status, so the user can send
 * again after either outcome. On success it appends the returned message, empties the input and
 * scrolls to the new row.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ConnectMessage;
import io.aida.plato.util.Toaster;

/**
 * Handles a reply in an existing conversation. The result arrives already parsed as a ConnectMessage.
 */
class SendCommentCallback extends Callback<ConnectMessage> {

    final SendButtonListener outer;

    SendCommentCallback(SendButtonListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean status, ConnectMessage result) {
        this.outer.fragment.sendButton.setAlpha(1);
        outer.fragment.pendingRefresh = false;
        if (status) {
            outer.fragment.adapter.addMessage(result);
            outer.fragment.messageInput.setText("");
            // Runs after addMessage, so the item count already includes the new message and the
            // scroll target is that message.
            outer.fragment.list.scrollToPosition(outer.fragment.adapter.getItemCount() - 1);
        }
        else {
            Toaster.show(outer.fragment.getActivity(), this.outer.fragment.labels.getString("connect_message.message.error"));
        }
    }
}
