/*
 * Sets the card's like icon for a signed-in post: the CommentRepository for the item's type is
 * asked for a like on the item's identity, and a non-null result shows the filled icon.
 */
package io.aida.plato.components.feed;

import io.aida.plato.model.Feedable;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Task;

/**
 * Signed-in part of binding a post: shows whether the user likes it.
 */
class PostAccessCallback implements Task {

    final FeedCardViewHolder owner;
    final TimelinePost post;

    PostAccessCallback(FeedCardViewHolder owner, TimelinePost post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void execute() {
        // The lookup reads owner.item and casts it to Feedable, so the card must already be bound
        // to the post when this runs.
        if (owner.getCommentRepository(owner.item.type()).findLike(((Feedable) owner.item).getIdentity()) != null) {
            owner.showLiked();
        } else {
            owner.showNotLiked();
        }
    }
}
