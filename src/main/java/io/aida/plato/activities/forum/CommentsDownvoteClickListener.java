/*
 * Click listener for the downvote button in PostCommentsFragment; it runs the downvote toggle
 * through AccessChecker.checkAccess using the fragment's activity and level.
 */
package io.aida.plato.activities.forum;

import android.view.View;

import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.Task;

/**
 * A new CommentsDownvoteAction is built on each click.
 */
class CommentsDownvoteClickListener implements View.OnClickListener {
    final PostCommentsFragment fragment;

    CommentsDownvoteClickListener(PostCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Task action = new CommentsDownvoteAction(this);
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, action);
    }
}
