/*
 * Toggles the user's up vote on the comment bound to the clicked view holder. It builds an
 * ItemLike from the attendee identity and comment identity, and gets the comment-side and
 * post-side repositories from the holder's outer object. A lookup of the comment identity in the
 * comment-side repository chooses the branch. If no record is found, the icon is filled and dimmed
 * and the comment goes through addLike with an AddUpVoteCallback. If a record is found, the icon
 * is dimmed and the comment goes through addComment with a RemoveUpVoteCallback; either callback
 * restores the opacity.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import app.ids2.ViewIds;
import io.aida.plato.AppPreferences;
import io.aida.plato.api.ActivityReactionRepository;
import io.aida.plato.api.UserItemApi;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.ItemLike;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

final class UpVoteExecutor implements Task {
    final UpVoteClickListener parentClickListener;
    UpVoteExecutor(UpVoteClickListener holder) {
        parentClickListener = holder;
    }


    @Override
    public final void execute() {
        // The JSON carries only user_id and item_id. The resulting ItemLike is what the callbacks
        // later save or delete locally.
        JsonBuilder builder = new JsonBuilder();
        builder.put("user_id",
                AppPreferences.getAttendeeIdentity(parentClickListener.parentHolder.outer.getContext(),
                        parentClickListener.parentHolder.outer.getLevel()));
        builder.put("item_id", parentClickListener.parentHolder.getComment().getIdentity());
        JSONObject json = builder.build();
        ItemLike commentVote = new ItemLike(json);
        ActivityReactionRepository handler = parentClickListener.parentHolder.outer.newCommentHandler(parentClickListener.parentHolder.outer.getContext(),
                parentClickListener.parentHolder.outer.getLevel());
        // The post-side repository is passed only to AddUpVoteCallback, which uses it to clear a
        // conflicting local down vote.
        UserItemApi postDownVoteHandler = parentClickListener.parentHolder.outer.newPostHandler(parentClickListener.parentHolder.outer.getContext(),
                parentClickListener.parentHolder.outer.getLevel());
        // A local up-vote record decides the direction. For example, a first tap finds nothing and
        // adds the vote; after that succeeds, a second tap finds the saved ItemLike and removes
        // it.
        if (handler.findById(parentClickListener.parentHolder.getComment().getIdentity()) == null) {
            // The icon is filled before the reply arrives. AddUpVoteCallback empties it again if
            // the request fails.
            parentClickListener.parentHolder.showUpvoteFilled();
            View view = parentClickListener.parentHolder.itemView;
            AspectImageView aspectImageView = view.findViewById(ViewIds.upvote);
            if (aspectImageView != null) {
                // Half opacity marks a request in flight until the callback restores it to 1.
                aspectImageView.setAlpha(0.5f);
                handler.addLike(parentClickListener.parentHolder.getComment(), new AddUpVoteCallback(this, handler,
                        commentVote, postDownVoteHandler));
            } else {
                // A row without the upvote view fails here, before any request is sent.
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // The removal branch only dims the icon. RemoveUpVoteCallback empties it, and only on
            // success.
            View view = parentClickListener.parentHolder.itemView;
            AspectImageView aspectImageView = view.findViewById(ViewIds.upvote);
            if (aspectImageView != null) {
                aspectImageView.setAlpha(0.5f);
                handler.addComment(parentClickListener.parentHolder.getComment(), new RemoveUpVoteCallback(this, handler, commentVote));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
