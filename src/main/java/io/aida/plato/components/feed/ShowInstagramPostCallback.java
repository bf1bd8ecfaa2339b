/*
 * Finishes a publish request for an Instagram post by restoring the delete button's full opacity.
 * On success it marks the post shown through onShow, posts an ItemEvent from the post's toString
 * and type on the default EventBus and shows a toast; on failure it resets the button to the
 * checked bitmap and shows an error toast.
 */
package io.aida.plato.components.feed;

import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.InstagramPost;
import io.aida.plato.util.Toaster;

//Show InstagramPost
class ShowInstagramPostCallback extends Callback<Void> {
    final PostVisibilityClickListener parent;
    final InstagramPost post;

    ShowInstagramPostCallback(PostVisibilityClickListener parent, InstagramPost post) {
        this.parent = parent;
        this.post = post;
    }

    @Override
    public void onResult(boolean success, Void result) {
        parent.owner.deleteButton.setAlpha(1.0f);
        if (success) {
            post.onShow();
            de.greenrobot.event.EventBus.getDefault().post(new ItemEvent(post.toString(), post.type()));
            Toaster.showSuccess(parent.context, "Showing post");
        } else {
            parent.owner.deleteButton.setImageBitmap(parent.owner.checkedBitmap);
            Toaster.showError(parent.context, "Showing post failed.");
        }
    }
}
