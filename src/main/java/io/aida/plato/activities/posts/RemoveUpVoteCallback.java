/*
 * Handles the reply to removing an up vote. The upvote icon regains full opacity. On success the
 * local ItemLike is deleted, the icon is shown empty and a ContentEvent with the reply text is
 * posted. On failure a toast appears and the icon's fill is left as it was.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import app.ids2.ViewIds;
import io.aida.plato.api.ActivityReactionRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.ItemLike;
import io.aida.plato.util.Toaster;
import de.greenrobot.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveUpVoteCallback extends Callback<String> {
    final ActivityReactionRepository cache;
    final ItemLike vote ;
    final UpVoteExecutor parentExecutor;

    /**
     * commentVote is the ItemLike newly built by UpVoteExecutor from user_id and item_id; it is
     * not the stored record found by findById.
     */
    RemoveUpVoteCallback(UpVoteExecutor argument, ActivityReactionRepository handler,
                         ItemLike commentVote) {
        parentExecutor = argument;
        cache = handler;
        vote = commentVote;
    }

    @Override
    public void onResult(boolean resultBoolean, final String s) {
        View view = parentExecutor.parentClickListener.parentHolder.itemView;
        AspectImageView aspectImageView = view.findViewById(ViewIds.upvote);
        if (aspectImageView != null) {
            // This reverses the 0.5 dimming set by UpVoteExecutor before the request, on success
            // and on failure alike.
            aspectImageView.setAlpha(1f);
            if (resultBoolean) {
                cache.deleteLocal(vote);
                parentExecutor.parentClickListener.parentHolder.showUpvoteEmpty();
                EventBus.getDefault().post(new ContentEvent(s,
                        parentExecutor.parentClickListener.parentHolder.getComment().type()));
            } else {
                // UpVoteExecutor did not change the fill on the removal path, so a failure leaves
                // the row showing its earlier state.
                Toaster.show(parentExecutor.parentClickListener.parentHolder.outer.getContext(), "Post Removing Up Vote failed");
            }
        } else {
            // A row without the upvote view fails with a null-pointer exception before any local
            // change.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
