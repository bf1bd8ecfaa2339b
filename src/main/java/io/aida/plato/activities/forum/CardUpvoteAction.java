/*
 * Toggles the current attendee's upvote on a post card, run as a Task once the click listener's
 * access check passes it on. It builds an ItemLike from the attendee identity and the post
 * identity. It then asks the local upvote store whether this post is already upvoted. If not, it
 * sends an add with CardUpvoteCallback; otherwise it sends a removal with
 * CardRemoveUpvoteCallback.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.PostUpVoteRepository;
import io.aida.plato.api.PostVoteRepository;
import io.aida.plato.model.ItemLike;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class CardUpvoteAction implements Task {
    final CardUpvoteClickListener parent;


    CardUpvoteAction(CardUpvoteClickListener fragment) {
        parent = fragment;
    }

    @Override
    public void execute() {
        // The payload pairs user_id with item_id, and both callbacks get it to save or delete the
        // matching local record.
        JsonBuilder builder = new JsonBuilder();
        String identity = AppPreferences.getAttendeeIdentity(parent.context, parent.navigator);
        builder.put("user_id", identity);
        builder.put("item_id", parent.fragment.post.getIdentity());
        JSONObject jsonObject = builder.build();
        ItemLike like = new ItemLike(jsonObject);
        final PostUpVoteRepository postStore = parent.fragment.createRequest(parent.context, parent.navigator);
        final PostVoteRepository localStore = parent.fragment.createVoteRequest(parent.context, parent.navigator);

        // A stored record under the post's id means the attendee has already upvoted it.
        boolean isUpVoted = postStore.findById(parent.fragment.post.getIdentity()) != null;
        if (!isUpVoted) {
            // The icon is filled before the request, and CardUpvoteCallback reverts it on failure.
            parent.fragment.showUpVoted();
            // Half alpha marks the button busy until either callback sets it back to 1.
            parent.fragment.upvoteButton.setAlpha((float) 0.5);
            postStore.addLike(parent.fragment.post, new CardUpvoteCallback(this, postStore, like, localStore));
        } else {
            parent.fragment.upvoteButton.setAlpha((float) 0.5);
            postStore.addComment(parent.fragment.post, new CardRemoveUpvoteCallback(this, postStore, like));
        }
    }
}
