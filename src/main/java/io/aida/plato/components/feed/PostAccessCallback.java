package io.aida.plato.components.feed;

import io.aida.plato.model.Feedable;
import io.aida.plato.model.Post2;
import io.aida.plato.util.Task;

/**
 * Signed-in part of binding a post: shows whether the user likes it.
 */
class PostAccessCallback implements Task {

    final FeedCardViewHolder owner;
    final Post2 post;

    PostAccessCallback(FeedCardViewHolder owner, Post2 post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void execute() {
        if (owner.getCommentRepository(owner.item.type()).findLike(((Feedable) owner.item).getIdentity()) != null) {
            owner.showLiked();
        } else {
            owner.showNotLiked();
        }
    }
}
