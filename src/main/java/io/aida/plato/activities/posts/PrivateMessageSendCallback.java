/*
 * Handles the result of sending a private message. The overlay is hidden in every case; on success
 * the screen closes and a success toast is shown, and on failure hideOverlay is also called and an
 * error toast is shown.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Toaster;

class PrivateMessageSendCallback extends Callback<TimelinePost> {
    final PostPrivateMessageActivity owner;

    PrivateMessageSendCallback(PostPrivateMessageActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(boolean success, TimelinePost response) {
        this.owner.overlay.setVisibility(View.GONE);
        if (success) {
            this.owner.closeScreen();
            Toaster.showSuccess(owner, owner.featureHelper.getString("contact_organiser.message.success"));
        } else {
            this.owner.hideOverlay();
            Toaster.showError(owner, owner.featureHelper.getString("post.message.error"));
        }
    }
}
