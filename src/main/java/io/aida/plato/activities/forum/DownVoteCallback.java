/*
 * Finishes adding a down vote. It first restores the button's opacity. On success it stores the
 * vote locally, clears any local up vote for the same post, updates both icons and broadcasts the
 * result; on failure it shows an error and reverts the icon.
 */
package io.aida.plato.activities.forum;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.ItemLike;
import io.aida.plato.model.UserItem;
import io.aida.plato.api.UserItemApi;
import io.aida.plato.api.ActivityReactionRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

class DownVoteCallback extends Callback<String> {
    final DownVoteAction owner;
    final UserItemApi voteApi;
    final UserItem vote;
    final ActivityReactionRepository store;

    DownVoteCallback(final DownVoteAction owner, UserItemApi voteApi, UserItem vote, ActivityReactionRepository store) {
        this.owner = owner;
        this.voteApi = voteApi;
        this.vote = vote;
        this.store = store;
    }

    @Override
    public void onResult(boolean success, final String result) {
        // Opacity is restored before branching, so the button leaves its dimmed state whether the
        // request worked or not.
        owner.owner.owner.downvoteButton.setAlpha(1f);

        if (success) {
            this.voteApi.saveLocal(vote);

            // Any local up-vote record for this post is deleted and the up arrow set to outline,
            // so after this the card shows only the down vote.
            ItemLike localReaction = (ItemLike) this.store.findById(owner.owner.owner.post.getIdentity());
            if (localReaction != null) {
                this.store.deleteLocal(localReaction);
            }
            owner.owner.owner.showUpVote();
            owner.owner.owner.showDownVoted();
            EventBus.getDefault().post(new ContentEvent(result, owner.owner.owner.post.type()));
        } else {
            Toaster.showError(owner.owner.context, "Down Vote failed");
            owner.owner.owner.showDownVote();
        }
    }
}
