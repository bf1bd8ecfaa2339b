/*
 * Handles the server reply to a like sent from a list row. The button first goes back to full
 * opacity. On success the like is cached locally, the filled icon is shown and the returned text
 * is posted as a "Presentation" ContentEvent. On failure a connection error toast appears and the
 * icon reverts to unliked.
 */
package io.aida.plato.activities.presentations;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.util.Toaster;

/**
* Called on like add
*/
class ItemLikeAddCallback extends Callback<String> {

    final ItemLikeToggleAction parent;
    final UserItemRef request;

    ItemLikeAddCallback(ItemLikeToggleAction parent, UserItemRef request) {
        this.parent = parent;
        this.request = request;
    }

    public void onResult(boolean success, String text) {

        parent.parent.fragment.likeButton.setAlpha(1f);

        if (success) {
            parent.parent.likeStore.cacheLike(request);
            parent.parent.fragment.showLikedIcon();
            EventBus.getDefault().post(new ContentEvent(text, "Presentation"));
        }
        else {
            Toaster.show(parent.parent.context, parent.parent.strings.getString("connection.message.error"));
            parent.parent.fragment.showUnlikedIcon();
        }

    }

}
