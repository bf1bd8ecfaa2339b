/*
 * Applies the server's answer to a new up vote, and opacity returns to full either way. On success
 * the like is stored locally, the down-vote icon is outlined and the up-vote icon filled. The post
 * is then rebuilt from the response, redrawn and broadcast as a ContentEvent. On failure a toast
 * appears and the icon that UpVoteAction filled early goes back to its outline.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.ActivityReactionRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.api.UserItemApi;
import io.aida.plato.model.ItemLike;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.model.UserItem;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class UpVoteCallback extends Callback<String> {

    final UpVoteAction owner;
    final ActivityReactionRepository voteStore;
    final ItemLike vote;
    final UserItemApi postStore;

    UpVoteCallback(UpVoteAction action,ActivityReactionRepository reactionRepository,ItemLike itemLike,UserItemApi userItemApi) {
        owner = action;
        voteStore = reactionRepository;
        vote = itemLike;
        postStore = userItemApi;
    }

    @Override
    public void onResult(boolean success, String s) {
        owner.owner.fragment.upvoteView.setAlpha(1F);
        if(success){
            voteStore.saveLocal(vote);
            // an up vote replaces an earlier down vote
            UserItem userItem = postStore.findById(owner.owner.fragment.post.getIdentity());
            if(userItem != null){
                postStore.deleteLocal(userItem);
            }
            owner.owner.fragment.setDownvoteOutline();
            owner.owner.fragment.setUpvoteFilled();
            // The post is replaced before type() is read, so the event carries the rebuilt post's
            // type.
            owner.owner.fragment.post = new TimelinePost(JsonUtils.parseObject(s));
            owner.owner.fragment.refreshPost();
            de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(s,owner.owner.fragment.post.type()));
        }else{
            Toaster.showError(owner.owner.fragment.getActivity(),"Up Vote failed");
            owner.owner.fragment.setUpvoteOutline();
        }
    }
}
