/*
 * Applies the result of withdrawing an up vote, reached from UpVoteAction through its click
 * listener to the fragment. Opacity returns to full in every case. On success the local like is
 * deleted, the icon is set to its outline, and the post is rebuilt from the response, redrawn and
 * broadcast as a ContentEvent. A failure shows a toast and leaves the filled icon.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.ActivityReactionRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.model.ItemLike;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class RemoveUpVoteCallback extends Callback<String> {

    final UpVoteAction owner;

    final ActivityReactionRepository voteStore;
    final ItemLike vote;

    RemoveUpVoteCallback(UpVoteAction action,ActivityReactionRepository reactionRepository,ItemLike itemLike) {
        owner = action;
        voteStore = reactionRepository;
        vote = itemLike;
    }

    @Override
    public void onResult(boolean success, String s) {
        owner.owner.fragment.upvoteView.setAlpha(1F);
        if(success){
            voteStore.deleteLocal(vote);
            owner.owner.fragment.setUpvoteOutline();
            owner.owner.fragment.post = new TimelinePost(JsonUtils.parseObject(s));
            owner.owner.fragment.refreshPost();
            de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(s,owner.owner.fragment.post.type()));
        }else{
            Toaster.showError(owner.owner.fragment.getActivity(),"Post Removing Up Vote failed");
        }
    }
}
