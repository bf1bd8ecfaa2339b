/*
 * Finishes a publish request for a tweet held as a Comment by restoring the delete button's full
 * opacity. Success posts an ItemEvent from the post's toString and type on the default EventBus
 * and shows a toast, without changing the post itself; failure resets the button to the checked
 * bitmap and shows an error toast.
 */
package io.aida.plato.components.feed;

import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Comment;
import io.aida.plato.util.Toaster;

//Show Twitter Post
class ShowTwitterPostCallback extends Callback<Void> {
    final PostVisibilityClickListener parent;
    final Comment post;

    ShowTwitterPostCallback(PostVisibilityClickListener parent, Comment post) {
        this.parent = parent;
        this.post = post;
    }

    @Override
    public void onResult(boolean success, Void result) {
        parent.owner.deleteButton.setAlpha(1.0f);
        if (success) {
            de.greenrobot.event.EventBus.getDefault().post(new ItemEvent(post.toString(), post.type()));
            Toaster.showSuccess(parent.context, "Showing post");
        } else {
            parent.owner.deleteButton.setImageBitmap(parent.owner.checkedBitmap);
            Toaster.showError(parent.context, "Showing post Failed");
        }
    }
}
