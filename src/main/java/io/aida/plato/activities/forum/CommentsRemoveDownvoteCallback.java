/*
 * Applies the result of withdrawing a down vote, and the button's opacity is restored in every
 * case. On success the local vote record is deleted and the icon returns to its outline. The post
 * is then rebuilt from the response, redrawn and broadcast as a ContentEvent. On failure only an
 * error toast is shown, leaving the filled icon as it was.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.api.UserItemApi;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.model.UserItem;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class CommentsRemoveDownvoteCallback extends Callback<String> {

    final CommentsDownvoteAction owner;

    final UserItemApi postStore;
    final UserItem vote;

    CommentsRemoveDownvoteCallback(CommentsDownvoteAction action, UserItemApi userItemApi, UserItem userItem) {
        owner = action;
        postStore = userItemApi;
        vote = userItem;
    }
    @Override
    public void onResult(boolean success, String s) {
        owner.owner.fragment.downvoteView.setAlpha(1F);
        if(success){
            postStore.deleteLocal(vote);
            owner.owner.fragment.setDownvoteOutline();
            owner.owner.fragment.post = new TimelinePost(JsonUtils.parseObject(s));
            owner.owner.fragment.refreshPost();
            de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(s,owner.owner.fragment.post.type()));
        }else{
            Toaster.showError(owner.owner.fragment.getActivity(),"Post Removing Down Vote failed");
        }
    }
}
