/*
 * Toggles the current user's down vote on a card's post. With no local vote record it adds one,
 * and otherwise it removes it. The button is dimmed while the request runs, and the outcome goes
 * to a callback.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.AppPreferences;
import io.aida.plato.model.UserItem;
import io.aida.plato.api.PostUpVoteRepository;
import io.aida.plato.api.PostVoteRepository;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class DownVoteAction implements Task {
    final DownVoteClickListener owner;

    DownVoteAction(final DownVoteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // The vote record pairs the attendee identity stored for this level with the post
        // identity; both callbacks use it for their local save or delete.
        JsonBuilder builder = new JsonBuilder();
        builder.put("user_id", AppPreferences.getAttendeeIdentity(owner.context, owner.level));
        builder.put("item_id", owner.owner.post.getIdentity());

        final JSONObject json = builder.build();
        final UserItem vote = new UserItem(json);
        final PostVoteRepository voteApi = owner.owner.createVoteRequest(owner.context, owner.level);
        final PostUpVoteRepository store = owner.owner.createRequest(owner.context, owner.level);

        // A missing local record means the post is not yet down-voted, so this click adds the
        // vote.
        boolean activated = voteApi.findById(owner.owner.post.getIdentity()) == null;
        if (activated) {
            // The filled icon shows at once; DownVoteCallback switches back to the outline icon if
            // the request fails.
            owner.owner.showDownVoted();
            owner.owner.downvoteButton.setAlpha(0.5f);
            voteApi.loadDetails(owner.owner.post, new DownVoteCallback(this, voteApi, vote, store));
        } else {
            owner.owner.downvoteButton.setAlpha(0.5f);
            voteApi.loadComments(owner.owner.post, new RemoveDownVoteCallback(this, voteApi, vote));
        }
    }
}
