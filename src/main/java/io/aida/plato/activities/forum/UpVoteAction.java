/*
 * Runs once UpVoteClickListener hands it to the access check. An ItemLike is built from the stored
 * attendee id and the post id. If the local up-vote store holds no like for the post, the icon
 * fills at once and addLike is sent; otherwise addComment is sent with a removal callback. Either
 * way the button sits at half opacity until the callback restores it.
 */
package io.aida.plato.activities.forum;

import org.json.JSONObject;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.PostUpVoteRepository;
import io.aida.plato.api.PostVoteRepository;
import io.aida.plato.model.ItemLike;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

class UpVoteAction implements Task {

    final UpVoteClickListener owner;

    UpVoteAction(UpVoteClickListener listener) {
        owner = listener;
    }

    @Override
    public void execute() {
        // toggles the current user's up vote on the post
        JsonBuilder builder = new JsonBuilder();
        builder.put("user_id", AppPreferences.getAttendeeIdentity(owner.fragment.getActivity(),owner.fragment.level));
        builder.put("item_id", owner.fragment.post.getIdentity());
        JSONObject obj = builder.build();
        ItemLike vote = new ItemLike(obj);
        // The PostUpVoteRepository from createUpvoteStore decides which way to toggle.
        PostUpVoteRepository upVoteStore = owner.fragment.createUpvoteStore(owner.fragment.getActivity(),owner.fragment.level);
        PostVoteRepository voteStore = owner.fragment.createVoteStore(owner.fragment.getActivity(),owner.fragment.level);
        if(upVoteStore.findById(owner.fragment.post.getIdentity()) == null){
            // Filled before the server answers; UpVoteCallback sets it back to outline if the vote
            // fails.
            owner.fragment.setUpvoteFilled();
            owner.fragment.upvoteView.setAlpha(0.5F);
            upVoteStore.addLike(owner.fragment.post, new UpVoteCallback(this,upVoteStore,vote,voteStore));
        }else{
            owner.fragment.upvoteView.setAlpha(0.5F);
            upVoteStore.addComment(owner.fragment.post, new RemoveUpVoteCallback(this,upVoteStore,vote));

        }
    }
}
