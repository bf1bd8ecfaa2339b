/*
 * Handles the server reply to a like sent from PresentationFragment. The like button first returns
 * to full opacity. On success the like is cached, the filled icon is shown and the returned text
 * is posted as a "Presentation" ContentEvent, which the fragment's onEvent uses to rebind its
 * counts. On failure a connection error toast appears and the icon reverts.
 */
package io.aida.plato.activities.presentations;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.util.Toaster;

/**
* Adds a like
*/
class LikeAddCallback extends Callback<String> {

    final LikeToggleAction parent;
    final UserItemRef request;

    LikeAddCallback(LikeToggleAction parent, UserItemRef request) {
        this.parent = parent;
        this.request = request;
    }

    public void onResult(boolean success, String text) {

        parent.parent.fragment.likeButton.setAlpha(1);

        if (success) {
            parent.parent.fragment.likeStore.cacheLike(request);
            parent.parent.fragment.showLiked();
            EventBus.getDefault().post(new ContentEvent(text, "Presentation"));
        }
        else {
            Toaster.show(parent.parent.fragment.activity, parent.parent.fragment.strings.getString("connection.message.error"));
            parent.parent.fragment.showUnliked();
        }

    }

}
