/*
 * Handles a tap on send. It ignores the tap while a send is outstanding and warns when the input
 * is empty. Otherwise it dims the button and posts the text, as a new direct message when there is
 * no conversation id yet, or as a reply in the current conversation.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

class SendButtonListener implements View.OnClickListener {
    final ConversationFragment fragment;

    SendButtonListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (fragment.pendingRefresh) {
            return;
        }
        String messageTxt = fragment.messageInput.getText().toString();
        if (StringUtils.isEmpty(messageTxt)) {
            Toaster.showWarning(fragment.getActivity(), this.fragment.labels.getString("connectmessage.message.type_message"));
        } else {
            fragment.sendButton.setAlpha(0.5f);
            // The flag is set before the asynchronous call, so a second tap during the request
            // returns early until a callback clears it.
            fragment.pendingRefresh = true;
            if (StringUtils.isEmpty(fragment.conversationId)) {
                fragment.conversationRepository.sendDirectMessage(messageTxt, fragment.getConversationKey(), new SendMessageCallback(this));
            } else {
                fragment.conversationRepository.sendMessage(messageTxt, this.fragment.conversationId, new SendCommentCallback(this));
            }
        }
    }

}
