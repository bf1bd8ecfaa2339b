/*
 * Toggles the user's down vote on the comment bound to the clicked view holder. It builds a
 * UserItem from the attendee identity and comment identity, and gets the post-side and
 * comment-side repositories from the holder's outer object. A lookup of the comment identity in
 * the post-side repository chooses the branch. If no record is found, the icon is filled and
 * dimmed and the comment goes through loadDetails with an AddDownVoteCallback. If a record is
 * found, the icon is dimmed and the comment goes through loadComments with a
 * RemoveDownVoteCallback; either callback restores the opacity.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import app.ids2.ViewIds;
import io.aida.plato.AppPreferences;
import io.aida.plato.api.ActivityReactionRepository;
import io.aida.plato.api.UserItemApi;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.UserItem;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

final class DownVoteExecutor implements Task {
    final DownVoteClickListener parentClickListener;
    DownVoteExecutor(DownVoteClickListener holder) {
        parentClickListener = holder;
    }


    @Override
    public final void execute() {
        // The JSON carries only user_id and item_id. The resulting UserItem is the object the
        // callbacks later save or delete locally.
        JsonBuilder builder = new JsonBuilder();
        builder.put("user_id",
                AppPreferences.getAttendeeIdentity(parentClickListener.parentHolder.outer.getContext(),
                        parentClickListener.parentHolder.outer.getLevel()));
        builder.put("item_id", parentClickListener.parentHolder.getComment().getIdentity());
        JSONObject json = builder.build();
        UserItem vote = new UserItem(json);
        UserItemApi voteCache = parentClickListener.parentHolder.outer.newPostHandler(parentClickListener.parentHolder.outer.getContext(),
                parentClickListener.parentHolder.outer.getLevel());
        // The comment-side repository is passed only to AddDownVoteCallback, which uses it to
        // clear a conflicting local up vote.
        ActivityReactionRepository cache = parentClickListener.parentHolder.outer.newCommentHandler(
                parentClickListener.parentHolder.outer.getContext(),
                parentClickListener.parentHolder.outer.getLevel());
        // A local down-vote record decides the direction. For example, a first tap finds nothing
        // and adds the vote; after that succeeds, a second tap finds the saved record and removes
        // it.
        if (voteCache.findById(parentClickListener.parentHolder.getComment().getIdentity()) == null) {
            // The icon is filled before the reply arrives. AddDownVoteCallback empties it again if
            // the request fails.
            parentClickListener.parentHolder.showDownvoteFilled();
            View view = parentClickListener.parentHolder.itemView;
            AspectImageView aspectImageView = view.findViewById(ViewIds.downvote);
            if (aspectImageView != null) {
                // Half opacity marks a request in flight until the callback restores it to 1.
                aspectImageView.setAlpha(0.5f);
                voteCache.loadDetails(parentClickListener.parentHolder.getComment(), new AddDownVoteCallback(this, voteCache, vote, cache));
            } else {
                // A row without the downvote view fails here, before any request is sent.
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // The removal branch only dims the icon. RemoveDownVoteCallback empties it, and only
            // on success.
            View view = parentClickListener.parentHolder.itemView;
            AspectImageView aspectImageView = view.findViewById(ViewIds.downvote);
            if (aspectImageView != null) {
                aspectImageView.setAlpha(0.5f);
                voteCache.loadComments(parentClickListener.parentHolder.getComment(), new RemoveDownVoteCallback(this, voteCache, vote));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
