/*
 * Handles the reply to an up-vote request on a comment row. It restores the upvote icon's opacity.
 * On success it saves the ItemLike locally, removes any local down vote for the same comment,
 * switches the icons and posts a ContentEvent carrying the reply text. On failure it shows a toast
 * and shows the upvote icon empty. The view holder is reached through the UpVoteExecutor that
 * created it.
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

public final class AddUpVoteCallback extends Callback<String> {
    final ActivityReactionRepository cache;
    final ItemLike vote;
    final UserItemApi voteCache;
    final UpVoteExecutor parentExecutor;

    /**
     * cache stores local up votes and voteCache stores local down votes, matching the lookups in
     * UpdateVoteStateTask.
     */
    AddUpVoteCallback(UpVoteExecutor argument, ActivityReactionRepository handler, ItemLike commentVote,
                      UserItemApi postDownVoteHandler) {
        parentExecutor = argument;
        cache = handler;
        vote = commentVote;
        voteCache = postDownVoteHandler;
    }

    @Override
    public void onResult(boolean resultBoolean, final String s) {
        View view = parentExecutor.parentClickListener.parentHolder.itemView;
        AspectImageView aspectImageView = view.findViewById(ViewIds.upvote);
        if (aspectImageView != null) {
            // UpVoteExecutor dimmed the icon to 0.5 before sending, so both outcomes set it back
            // to full opacity.
            aspectImageView.setAlpha(1f);
            if (resultBoolean) {
                cache.saveLocal(vote);
                // A comment may carry at most one local vote. Any down-vote record keyed by the
                // same comment identity is deleted, so UpdateVoteStateTask will not show both
                // icons filled.
                UserItem postVote = voteCache.findById(parentExecutor.parentClickListener.parentHolder.getComment().getIdentity());
                if (postVote != null) {
                    voteCache.deleteLocal(postVote);
                }
                parentExecutor.parentClickListener.parentHolder.showDownvoteEmpty();
                parentExecutor.parentClickListener.parentHolder.showUpvoteFilled();
                EventBus.getDefault().post(new ContentEvent(s, parentExecutor.parentClickListener.parentHolder.getComment().type()));
            } else {
                        // UpVoteExecutor filled the icon before the request, so a failed request
                        // must show it empty again.
                        Toaster.show(parentExecutor.parentClickListener.parentHolder.outer.getContext(), "Up Vote failed");
                parentExecutor.parentClickListener.parentHolder.showUpvoteEmpty();
            }
        } else {
            // A missing upvote view ends in a null-pointer exception, and no local vote data is
            // touched.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
