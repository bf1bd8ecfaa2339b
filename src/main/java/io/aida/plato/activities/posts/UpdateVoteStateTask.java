/*
 * Sets a comment row's up and down vote icons from locally stored records. The upvote icon shows
 * filled when the adapter's comment-side repository finds the comment identity, and the downvote
 * icon shows filled when the post-side repository finds it.
 */
package io.aida.plato.activities.posts;

import io.aida.plato.model.PostComment;
import io.aida.plato.util.Task;

final class UpdateVoteStateTask implements Task {
    final CommentAdapter outer;
    final PostComment comment;
    final CommentAdapter.CommentViewHolder holder;
    UpdateVoteStateTask(CommentAdapter argument, PostComment commentArg, CommentAdapter.CommentViewHolder commentViewHolder) {
        outer = argument;
        comment = commentArg;
        holder = commentViewHolder;
    }

    @Override
    public final void execute() {
        // A comment with a null identity is skipped, so both icons keep whatever the holder showed
        // before.
        if(comment.getIdentity()!=null) {
            // Each check builds a new repository from the adapter's context and level. The two
            // icons are set independently, so if both records exist, both show filled.
            if (outer.newCommentHandler(outer.getContext(),
                    outer.getLevel()).findById(comment.getIdentity()) != null) {
                holder.showUpvoteFilled();
            } else {
                holder.showUpvoteEmpty();
            }
            if (outer.newPostHandler(outer.getContext(),
                    outer.getLevel()).findById(comment.getIdentity()) != null) {
                holder.showDownvoteFilled();
            } else {
                holder.showDownvoteEmpty();
            }
        }
    }
}
