/*
 * Handles a full message load from loadMessages(true). On success it stores the list, rebuilds the
 * adapter through setupList, hides the loading overlay and shows the content.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ConnectMessageList;
import io.aida.plato.util.Toaster;

class MessagesLoadCallback extends Callback<ConnectMessageList> {
    final ConversationFragment cf;

    MessagesLoadCallback(ConversationFragment cf) {
        this.cf = cf;
    }
    @Override
    public void onResult(boolean success, ConnectMessageList data) {
        if (success && this.cf.isReady()) {
            this.cf.messages = data;
            // Must follow the assignment above, because setupList builds its adapter from
            // messages.
            this.cf.setupList();
            this.cf.loadingOverlay.setVisibility(View.GONE);
            this.cf.container.setVisibility(View.VISIBLE);
        } else {
            Toaster.show(this.cf.getActivity(), this.cf.labels.getString("connect_message.message.load_error"));
            this.cf.loadingOverlay.setVisibility(View.GONE);
            this.cf.retryOverlay.setVisibility(View.VISIBLE);
        }
    }
}
