package io.aida.plato.components.feed;

import io.aida.plato.model.PrivateMessage;
import io.aida.plato.util.Task;

/**
 * Signed-in part of binding a private message: shows whether the user likes it.
 */
class PrivateMessageAccessCallback implements Task {

    final FeedCardViewHolder owner;
    final PrivateMessage message;

    PrivateMessageAccessCallback(FeedCardViewHolder owner, PrivateMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void execute() {
        if (owner.postRenderer.findLike(message.getIdentity()) != null) {
            owner.showLiked();
        } else {
            owner.showNotLiked();
        }
    }
}
