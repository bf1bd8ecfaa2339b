/*
 * Handles the server reply to an unlike sent from a list row. The button returns to full opacity.
 * On success the like is removed from the local store, the plain icon is shown and the returned
 * text is posted as a "Presentation" ContentEvent.
 */
package io.aida.plato.activities.presentations;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.util.Toaster;

/**
* Called on like removal
*/
class ItemLikeRemoveCallback extends Callback<String> {

    final ItemLikeToggleAction parent;
    final UserItemRef request;

    ItemLikeRemoveCallback(ItemLikeToggleAction parent, UserItemRef request) {
        this.parent = parent;
        this.request = request;
    }

    public void onResult(boolean success, String text) {

        parent.parent.fragment.likeButton.setAlpha(1f);

        if (success) {
            parent.parent.likeStore.removeLike(request);
            parent.parent.fragment.showUnlikedIcon();
            EventBus.getDefault().post(new ContentEvent(text, "Presentation"));
        }
        else {
            // The icon is left alone here because ItemLikeToggleAction does not change it before
            // an unlike.
            Toaster.show(parent.parent.context, parent.parent.strings.getString("connection.message.error"));
        }

    }

}
