/*
 * Finishes a hide request for a tweet held as a Comment by restoring the delete button's full
 * opacity. Success posts an ItemEvent from the post's toString and type on the default EventBus
 * and shows a toast, without changing the post itself; failure resets the button to the delete
 * bitmap and shows an error toast.
 */
package io.aida.plato.components.feed;

import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Comment;
import io.aida.plato.util.Toaster;

//Hide Twitter Post
class HideTwitterPostCallback extends Callback<Void> {
    final PostVisibilityClickListener parent;
    final Comment post;

    HideTwitterPostCallback(PostVisibilityClickListener parent, Comment post) {
        this.parent = parent;
        this.post = post;
    }

    @Override
    public void onResult(boolean success, Void result) {
        parent.owner.deleteButton.setAlpha(1.0f);
        if (success) {
            de.greenrobot.event.EventBus.getDefault().post(new ItemEvent(post.toString(), post.type()));
            Toaster.showSuccess(parent.context, "Post hidden");
        } else {
            parent.owner.deleteButton.setImageBitmap(parent.owner.deleteBitmap);
            Toaster.showError(parent.context, "Hiding post failed");
        }
    }
}
