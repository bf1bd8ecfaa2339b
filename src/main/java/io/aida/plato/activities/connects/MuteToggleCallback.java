/*
 * Passes the server's reply to a mute request back to ConversationFragment. On success it flips
 * the cached conversation's flag and reports the new state as a Boolean to the waiting callback.
 * On failure it reports failure with null data and shows a toast.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

class MuteToggleCallback extends Callback<Void> {
    final ConversationFragment cf;
    final Callback callback;

    MuteToggleCallback(ConversationFragment cf, Callback callback) {
        this.cf = cf;
        this.callback = callback;
    }
    @Override
    public void onResult(boolean success, Void data) {
        if (success) {
            // The reply carries no data, so the new state is derived by flipping the cached flag.
            // For example, unmuted becomes muted, and true is reported.
            this.cf.conversation.setMuted(!this.cf.conversation.isMuted());
            if (this.cf.conversation.isMuted()) {
                callback.onResult(true, true); // Muted
            } else {
                callback.onResult(true, false); // Unmuted
            }
        } else {
            this.callback.onResult(false, null);
            Toaster.show(this.cf.getActivity(), cf.labels.getString("my_chat.message.mute_error"));
        }
    }
}
