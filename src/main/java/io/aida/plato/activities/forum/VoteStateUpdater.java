/*
 * Sets a card's two vote icons from the local records. A stored up-vote entry for the post fills
 * the up arrow, and a stored vote entry fills the down arrow; each is checked on its own.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.api.PostUpVoteRepository;
import io.aida.plato.api.PostVoteRepository;
import io.aida.plato.model.ItemLike;
import io.aida.plato.model.UserItem;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Task;

class VoteStateUpdater implements Task {
    final PostCardViewHolder owner;
    final TimelinePost post;

    VoteStateUpdater(final PostCardViewHolder owner, TimelinePost post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void execute() {
        // A post without identity is skipped and its icons are left as they were, since both
        // lookups are keyed by it.
        if (this.post.getIdentity() != null) {
            // Built from owner.post, which bind assigns before bindDetails hands this task over.
            PostUpVoteRepository store = this.owner.createRequest(this.owner.context, this.owner.level);
            ItemLike upVote = (ItemLike) store.findById(this.post.getIdentity());
            if (upVote != null) {
                this.owner.showUpVoted();
            } else {
                this.owner.showUpVote();
            }
            PostVoteRepository voteApi = this.owner.createVoteRequest(this.owner.context, this.owner.level);
            UserItem vote = (UserItem) voteApi.findById(this.post.getIdentity());
            if (vote != null) {
                this.owner.showDownVoted();
            } else {
                this.owner.showDownVote();
            }
        }
    }
}
