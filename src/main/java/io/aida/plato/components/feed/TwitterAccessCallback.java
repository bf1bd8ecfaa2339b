package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.model.Comment;
import io.aida.plato.util.Task;

/**
 * Signed-in part of binding a tweet: an admin gets the publish/hide button. An unpublished tweet
 * shows the check icon (publish), a published one the delete icon (hide).
 */
class TwitterAccessCallback implements Task {

    final FeedCardViewHolder owner;
    final Comment tweet;

    TwitterAccessCallback(FeedCardViewHolder owner, Comment tweet) {
        this.owner = owner;
        this.tweet = tweet;
    }

    @Override
    public void execute() {
        if (owner.getCurrentUser().isAdmin()) {
            owner.bottomBar.setVisibility(View.VISIBLE);
            owner.deleteButton.setVisibility(View.VISIBLE);
            owner.deleteButton.setImageBitmap(tweet.isUnpublished() ? owner.checkedBitmap : owner.deleteBitmap);
        }
    }
}
