/*
 * Finishes a hide request for an Instagram post by restoring the delete button's full opacity. On
 * success it marks the post hidden through onHide, posts an ItemEvent built from the post's
 * toString and type on the default EventBus and shows a success toast; on failure it resets the
 * button to the delete bitmap and shows an error toast.
 */
package io.aida.plato.components.feed;

import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.InstagramPost;
import io.aida.plato.util.Toaster;

//Hide InstagramPost
class HideInstagramPostCallback extends Callback<Void> {
    final PostVisibilityClickListener parent;
    final InstagramPost post;

    HideInstagramPostCallback(PostVisibilityClickListener parent, InstagramPost post) {
        this.parent = parent;
        this.post = post;
    }

    @Override
    public void onResult(boolean success, Void result) {
        parent.owner.deleteButton.setAlpha(1.0f);
        if (success) {
            post.onHide();
            de.greenrobot.event.EventBus.getDefault().post(new ItemEvent(post.toString(), post.type()));
            Toaster.showSuccess(parent.context, "Post hidden");
        } else {
            parent.owner.deleteButton.setImageBitmap(parent.owner.deleteBitmap);
            Toaster.showError(parent.context, "Hiding post failed");
        }
    }
}
