/*
 * Click handler for a comment row's upvote button. It hands AccessChecker.checkAccess a new
 * UpVoteExecutor for this row, together with the context and level of the holder's outer object.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class UpVoteClickListener implements View.OnClickListener {
    final CommentAdapter.CommentViewHolder parentHolder;
    UpVoteClickListener(CommentAdapter.CommentViewHolder argument) {
        parentHolder = argument;
    }

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(parentHolder.outer.getContext(),
                parentHolder.outer.getLevel(), new UpVoteExecutor(this));
    }
}
