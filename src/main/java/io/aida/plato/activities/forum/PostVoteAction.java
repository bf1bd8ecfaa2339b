package io.aida.plato.activities.forum;

import io.aida.plato.model.ItemLike;
import io.aida.plato.model.UserItem;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Task;

/**
 * Sets both vote icons from the local stores. An ItemLike from createUpvoteStore fills the
 * up-vote icon, and a UserItem from createVoteStore fills the down-vote icon.
 */
class PostVoteAction implements Task {

    final PostCommentsFragment fragment;
    final TimelinePost post;

    PostVoteAction(PostCommentsFragment owner, TimelinePost shownPost) {
        fragment = owner;
        post = shownPost;
    }

    @Override
    public void execute() {
        // shows the current user's votes on the post
        if (post.getIdentity() != null) {
            ItemLike itemLike = (ItemLike) fragment.createUpvoteStore(fragment.getActivity(), this.fragment.level).findById(post.getIdentity());
            if (itemLike != null) {
                fragment.setUpvoteFilled();
            } else {
                fragment.setUpvoteOutline();
            }
            UserItem vote = (UserItem) this.fragment.createVoteStore(this.fragment.getActivity(), this.fragment.level).findById(post.getIdentity());
            if (vote != null) {
                fragment.setDownvoteFilled();
            } else {
                fragment.setDownvoteOutline();
            }
        }
    }

}
