/*
 * Handles an incremental fetch from loadMessages(false). On success it adds each returned message
 * to the adapter and scrolls to the last row. On failure it shows a toast and the retry overlay.
 * Unlike the full-load callback, it does not check isReady.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ConnectMessage;
import io.aida.plato.model.ConnectMessageList;
import io.aida.plato.util.Toaster;

class MessagesAppendCallback extends Callback<ConnectMessageList> {
    final ConversationFragment cf;

    MessagesAppendCallback(ConversationFragment cf) {
        this.cf = cf;
    }
    @Override
    public void onResult(boolean success, ConnectMessageList data) {
        if (success) {
            // After this, messages holds only the latest batch while the adapter holds the full
            // history. A later setupList would build from just this batch.
            this.cf.messages = data;
            for (ConnectMessage message : data) {
                this.cf.adapter.addMessage(message);
            }
            // Targets the last row. For example, with 12 items it scrolls to position 11.
            this.cf.list.scrollToPosition(this.cf.adapter.getItemCount() - 1);
        } else {
            Toaster.show(this.cf.getActivity(), cf.labels.getString("connect_message.message.load_error"));
            cf.loadingOverlay.setVisibility(View.GONE);
            cf.retryOverlay.setVisibility(View.VISIBLE);
        }
    }
}
