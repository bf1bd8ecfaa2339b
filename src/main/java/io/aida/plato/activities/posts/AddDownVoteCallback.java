/*
 * Handles the reply to a down-vote request on a comment row. It restores the downvote icon's
 * opacity. On success it stores the vote locally, removes any local up vote for the same comment,
 * switches the icons and posts a ContentEvent. On failure it shows a toast and shows the downvote
 * icon empty. The view holder is reached through the DownVoteExecutor that created it, and the two
 * repositories are the ones that executor built.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import app.ids2.ViewIds;
import io.aida.plato.api.ActivityReactionRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.api.UserItemApi;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.ItemLike;
import io.aida.plato.model.UserItem;
import io.aida.plato.util.Toaster;
import de.greenrobot.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class AddDownVoteCallback extends Callback<String> {
    final UserItemApi voteCache;
    final UserItem vote;
    final ActivityReactionRepository cache;
    final DownVoteExecutor parentExecutor;

    /**
     * voteCache holds local down votes and cache holds local up votes, matching the lookups in
     * UpdateVoteStateTask.
     */
    AddDownVoteCallback(DownVoteExecutor argument, UserItemApi handler, UserItem userItem, ActivityReactionRepository handler2) {
        parentExecutor = argument;
        voteCache = handler;
        vote = userItem;
        cache = handler2;
    }

    @Override
    public void onResult(boolean resultBoolean, final String s) {
        View view = parentExecutor.parentClickListener.parentHolder.itemView;
        AspectImageView aspectImageView = view.findViewById(ViewIds.downvote);
        if (aspectImageView != null) {
            // The icon was dimmed to 0.5 by DownVoteExecutor before the request, so full opacity
            // is restored for both outcomes.
            aspectImageView.setAlpha(1f);
            if (resultBoolean) {
                voteCache.saveLocal(vote);
                // Up and down votes exclude each other locally: dropping the up-vote record keyed
                // by the comment identity keeps UpdateVoteStateTask from later showing both icons
                // filled.
                ItemLike commentVote = cache.findById(parentExecutor.parentClickListener.parentHolder.getComment().getIdentity());
                if (commentVote != null) {
                    cache.deleteLocal(commentVote);
                }
                parentExecutor.parentClickListener.parentHolder.showUpvoteEmpty();
                parentExecutor.parentClickListener.parentHolder.showDownvoteFilled();
                EventBus.getDefault().post(new ContentEvent(s,
                        parentExecutor.parentClickListener.parentHolder.getComment().type()));
            } else {
                // The executor filled the icon before sending, so a failure has to empty it again.
                Toaster.show(parentExecutor.parentClickListener.parentHolder.outer.getContext(), "Down Vote failed");
                parentExecutor.parentClickListener.parentHolder.showDownvoteEmpty();
            }
        } else {
            // Without the downvote view the callback fails with a null-pointer exception before
            // any local vote state changes.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
