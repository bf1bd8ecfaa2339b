package io.aida.plato.components.feed;

import io.aida.plato.util.Task;

/**
 * Guest part of binding a post: a guest has no like, so the empty like icon shows.
 */
class PostFailureCallback implements Task {

    final FeedCardViewHolder owner;

    PostFailureCallback(FeedCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.showNotLiked();
    }
}
