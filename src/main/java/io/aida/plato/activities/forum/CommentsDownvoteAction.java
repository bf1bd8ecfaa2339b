/*
 * Toggles the attendee's downvote on the post shown in PostCommentsFragment, run as a Task after
 * CommentsDownvoteClickListener's access check. It builds a UserItem with user_id and item_id and
 * looks up a local downvote record for the post in the vote store. With none, it fills the icon,
 * dims the button and sends the add with CommentsDownvoteCallback. Otherwise it dims the button
 * and sends the removal with CommentsRemoveDownvoteCallback.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.PostUpVoteRepository;
import io.aida.plato.api.PostVoteRepository;
import io.aida.plato.model.UserItem;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class CommentsDownvoteAction implements Task {
    final CommentsDownvoteClickListener owner;

    CommentsDownvoteAction(CommentsDownvoteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        String identity = AppPreferences.getAttendeeIdentity(owner.fragment.getActivity(), owner.fragment.level);
        JsonBuilder builder = new JsonBuilder();
        builder.put("user_id", identity);
        builder.put("item_id", owner.fragment.post.getIdentity());
        JSONObject jsonObject = builder.build();
        UserItem like = new UserItem(jsonObject);
        // Both stores are scoped to the post's feature selection id; the upvote store goes only to
        // the add callback.
        final PostVoteRepository postStore = owner.fragment.createVoteStore(owner.fragment.getActivity(), owner.fragment.level);
        final PostUpVoteRepository localStore = owner.fragment.createUpvoteStore(owner.fragment.getActivity(), owner.fragment.level);

        UserItem existingDownvote = postStore.findById(owner.fragment.post.getIdentity());
        if (existingDownvote == null) {
            // The icon is filled before the request is sent.
            owner.fragment.setDownvoteFilled();

            // Half alpha marks the button busy while the request is out.
            owner.fragment.downvoteView.setAlpha((float) 0.5);
            postStore.loadDetails(owner.fragment.post, new CommentsDownvoteCallback(this, postStore, like, localStore));
        } else {
            owner.fragment.downvoteView.setAlpha((float) 0.5);
            postStore.loadComments(owner.fragment.post, new CommentsRemoveDownvoteCallback(this, postStore, like));
        }
    }
}
