/*
 * Applies the result of a down vote on the fragment's post, and the button returns to full opacity
 * either way. On success the vote is stored locally and both icons are updated. The post is then
 * rebuilt from the response JSON, redrawn and broadcast as a ContentEvent. On failure an error
 * toast appears and the down-vote icon goes back to its outline.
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

class CommentsDownvoteCallback extends Callback<String> {

    final CommentsDownvoteAction owner;

    final UserItem vote;
    final UserItemApi postStore;
    final ActivityReactionRepository voteStore;

    CommentsDownvoteCallback(CommentsDownvoteAction action, UserItemApi userItemApi, UserItem userItem, ActivityReactionRepository reactionRepository) {
        owner = action;
        postStore = userItemApi;
        vote = userItem;
        voteStore = reactionRepository;
    }

    @Override
    public void onResult(boolean success, String s) {
        owner.owner.fragment.downvoteView.setAlpha(1F);
        if(success){
            postStore.saveLocal(vote);
            // a down vote replaces an earlier up vote
            ItemLike itemLike = voteStore.findById(owner.owner.fragment.post.getIdentity());
            if(itemLike != null){
                voteStore.deleteLocal(itemLike);
            }
            owner.owner.fragment.setUpvoteOutline();
            owner.owner.fragment.setDownvoteFilled();
            owner.owner.fragment.post = new TimelinePost(JsonUtils.parseObject(s));
            owner.owner.fragment.refreshPost();
            // post.type() is read after the post was replaced, so the event carries the rebuilt
            // post's type.
            de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(s,owner.owner.fragment.post.type()));
        }else{ //down vote failed
            Toaster.showError(owner.owner.fragment.getActivity(),"Down Vote failed");
            owner.owner.fragment.setDownvoteOutline();
        }
    }
}
