/*
 * Handles the reply to an upvote added from a post card. It restores the button's alpha first. On
 * success it saves the like locally, deletes any local downvote record for the same post, resets
 * the downvote icon, shows the filled upvote and posts a ContentEvent with the reply text and post
 * type. On failure it toasts and reverts the icon.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.api.ActivityReactionRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.api.UserItemApi;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.ItemLike;
import io.aida.plato.model.UserItem;
import io.aida.plato.util.Toaster;
import de.greenrobot.event.EventBus;

/**
 * Completes an upvote add that was started by CardUpvoteAction.
 */
class CardUpvoteCallback extends Callback<String> {
    final CardUpvoteAction parent;
    final ActivityReactionRepository postStore;
    final ItemLike request;
    final UserItemApi localStore;

    CardUpvoteCallback(CardUpvoteAction action, ActivityReactionRepository postStore, ItemLike request, UserItemApi localStore) {
        parent = action;
        this.postStore = postStore;
        this.request = request;
        this.localStore = localStore;
    }

    @Override
    public void onResult(boolean success, String result) {
        parent.parent.fragment.upvoteButton.setAlpha(1);
        if (success) {
            postStore.saveLocal(request);
            // An upvote takes the place of a downvote, so the local downvote for this post is
            // removed and the post is not left holding both.
            UserItem downvote = localStore.findById(parent.parent.fragment.post.getIdentity());
            if (downvote != null) {
                localStore.deleteLocal(downvote);
            }
            // Both icons are set, since a previous downvote would otherwise stay filled next to
            // the new upvote.
            parent.parent.fragment.showDownVote();
            parent.parent.fragment.showUpVoted();
            EventBus.getDefault().post(new ContentEvent(result, parent.parent.fragment.post.type()));
        } else {
            Toaster.show(parent.parent.context, "Up Vote failed");
            // Failure reverts the filled icon that CardUpvoteAction set before the request.
            parent.parent.fragment.showUpVote();
        }
    }
}
