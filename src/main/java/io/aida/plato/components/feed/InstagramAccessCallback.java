package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.model.InstagramPost;
import io.aida.plato.util.Task;

/**
 * Signed-in part of binding an Instagram post: an admin gets the publish/hide button. An
 * unpublished post shows the check icon (publish), a published one the delete icon (hide).
 */
class InstagramAccessCallback implements Task {

    final FeedCardViewHolder owner;
    final InstagramPost post;

    InstagramAccessCallback(FeedCardViewHolder owner, InstagramPost post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void execute() {
        if (owner.getCurrentUser().isAdmin()) {
            owner.bottomBar.setVisibility(View.VISIBLE);
            owner.deleteButton.setVisibility(View.VISIBLE);
            owner.deleteButton.setImageBitmap(post.isUnpublished() ? owner.checkedBitmap : owner.deleteBitmap);
        }
    }
}
