/*
 * Finishes removing a down vote. The button regains full opacity; on success the local vote record
 * is deleted, the outline icon is shown and the result is posted on the EventBus.
 */
package io.aida.plato.activities.forum;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.UserItem;
import io.aida.plato.api.UserItemApi;
import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

class RemoveDownVoteCallback extends Callback<String> {
    final DownVoteAction owner;
    final UserItemApi voteApi;
    final UserItem vote;

    RemoveDownVoteCallback(final DownVoteAction owner, UserItemApi voteApi, UserItem vote) {
        this.owner = owner;
        this.voteApi = voteApi;
        this.vote = vote;
    }

    @Override
    public void onResult(boolean success, final String result) {
        owner.owner.owner.downvoteButton.setAlpha(1f);

        if (success) {
            this.voteApi.deleteLocal(vote);
            owner.owner.owner.showDownVote();
            EventBus.getDefault().post(new ContentEvent(result, owner.owner.owner.post.type()));
        } else {
            // On failure the filled icon stays, because DownVoteAction did not change it before
            // this request.
            Toaster.showError(owner.owner.context, "Post Removing Down Vote failed");
        }
    }
}
