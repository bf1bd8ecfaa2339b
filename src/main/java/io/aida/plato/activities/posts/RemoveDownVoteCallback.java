/*
 * Handles the reply to removing a down vote. The downvote icon regains full opacity. On success
 * the local UserItem is deleted, the icon is shown empty and a ContentEvent with the reply text is
 * posted. On failure only a toast appears, and the icon's fill is left unchanged.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.api.UserItemApi;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.UserItem;
import io.aida.plato.util.Toaster;
import de.greenrobot.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveDownVoteCallback extends Callback<String> {
    final UserItemApi voteCache;
    final UserItem vote;
    final DownVoteExecutor parentExecutor;

    /**
     * vote is the UserItem newly built by DownVoteExecutor from user_id and item_id, not the
     * object that findById returned.
     */
    RemoveDownVoteCallback(DownVoteExecutor argument, UserItemApi handler, UserItem userItem) {
        parentExecutor = argument;
        voteCache = handler;
        vote = userItem;
    }

    @Override
    public void onResult(boolean resultBoolean, final String s) {
        View view = parentExecutor.parentClickListener.parentHolder.itemView;
        AspectImageView aspectImageView = view.findViewById(ViewIds.downvote);
        if (aspectImageView != null) {
            // This undoes the 0.5 dimming DownVoteExecutor applied before the request, whatever
            // the result.
            aspectImageView.setAlpha(1f);
            if (resultBoolean) {
                voteCache.deleteLocal(vote);
                parentExecutor.parentClickListener.parentHolder.showDownvoteEmpty();
                EventBus.getDefault().post(new ContentEvent(s, parentExecutor.parentClickListener.parentHolder.getComment().type()));
            } else {
                // The executor did not change the fill on this path, so after a failure the row
                // still shows its earlier state.
                Toaster.show(parentExecutor.parentClickListener.parentHolder.outer.getContext(), "Post Removing Down Vote failed");
            }
        } else {
            // A missing downvote view raises a null-pointer exception, and local data stays as it
            // was.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
