/*
 * Finishes removing an upvote from a post card once the server replies. It reaches the card holder
 * and context through parent.parent. On success it drops the local like record, switches the icon
 * back to its outline and posts a ContentEvent. On failure it only shows a toast.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.api.ActivityReactionRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.ItemLike;
import io.aida.plato.util.Toaster;
import de.greenrobot.event.EventBus;

/**
 * Completes an upvote removal that was started by CardUpvoteAction.
 */
class CardRemoveUpvoteCallback extends Callback<String> {
    final CardUpvoteAction parent;
    final ActivityReactionRepository postStore;
    final ItemLike request;

    CardRemoveUpvoteCallback(CardUpvoteAction action, ActivityReactionRepository postStore, ItemLike request) {
        parent = action;
        this.postStore = postStore;
        this.request = request;
    }

    @Override
    public void onResult(boolean success, String result) {
        // Undoes the dimming that CardUpvoteAction applied, whatever the outcome.
        parent.parent.fragment.upvoteButton.setAlpha(1);
        if (success) {
            // CardUpvoteAction decides between add and remove by looking for a local record for
            // the post, so the record is dropped here.
            postStore.deleteLocal(request);
            parent.parent.fragment.showUpVote();

            EventBus.getDefault().post(new ContentEvent(result, parent.parent.fragment.post.type()));
        } else {
            Toaster.show(parent.parent.context, "Post Removing Up Vote failed");
        }
    }
}
