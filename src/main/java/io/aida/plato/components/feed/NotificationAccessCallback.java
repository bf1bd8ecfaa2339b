/*
 * Sets the card's like icon for a signed-in user: the filled icon when the notification renderer
 * holds a like for this notification's identity, else the empty one.
 */
package io.aida.plato.components.feed;

import io.aida.plato.model.NotificationItem;
import io.aida.plato.util.Task;

/**
 * Signed-in part of binding a notification: shows whether the user likes it.
 */
class NotificationAccessCallback implements Task {

    final FeedCardViewHolder owner;
    final NotificationItem item;

    NotificationAccessCallback(FeedCardViewHolder owner, NotificationItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void execute() {
        if (owner.notificationRenderer.findLike(item.getIdentity()) != null) {
            owner.showLiked();
        } else {
            owner.showNotLiked();
        }
    }
}
