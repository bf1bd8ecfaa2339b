/*
 * Handles the server reply to an unlike sent from PresentationFragment. Full button opacity is
 * restored. On success the like is dropped from the store, the plain icon is shown and the
 * returned text is posted as a "Presentation" ContentEvent.
 */
package io.aida.plato.activities.presentations;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.util.Toaster;

/**
* Removes a like
*/
class LikeRemoveCallback extends Callback<String> {

    final LikeToggleAction parent;
    final UserItemRef request;

    LikeRemoveCallback(LikeToggleAction parent, UserItemRef request) {
        this.parent = parent;
        this.request = request;
    }

    public void onResult(boolean success, String text) {

        parent.parent.fragment.likeButton.setAlpha(1);

        if (success) {
            parent.parent.fragment.likeStore.removeLike(request);
            parent.parent.fragment.showUnliked();
            EventBus.getDefault().post(new ContentEvent(text, "Presentation"));
        }
        else {
            // No icon change is needed on failure, since LikeToggleAction left the icon as it was
            // before unliking.
            Toaster.show(parent.parent.fragment.activity, parent.parent.fragment.strings.getString("connection.message.error"));
        }

    }

}
