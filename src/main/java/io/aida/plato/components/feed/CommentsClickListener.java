/*
 * Opens the comments modal for the card's bound item on click, sending the organisation level, the
 * item's identity and its type string as extras. Only items typed "Post" are cast to TimelinePost
 * to add their feature selection id; other types send just the first three extras.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.model.Feedable;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.IntentBuilder;

class CommentsClickListener implements View.OnClickListener {

    final FeedCardViewHolder owner;
    final Context context;
    final OrganisationKey level;

    CommentsClickListener(FeedCardViewHolder owner, Context context, OrganisationKey level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, CommentsModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        // The bound item is cast to Feedable, so an item of another class makes this click throw
        // ClassCastException.
        intentBuilder.put("identity", ((Feedable) owner.item).getIdentity());
        intentBuilder.put("type", owner.item.type());
        if (owner.item.type().equals("Post")) {
            TimelinePost post = (TimelinePost) owner.item;
            intentBuilder.put("feature_id", post.getFeatureSelectionId());
        }

        intentBuilder.apply();
        context.startActivity(intent);
    }
}
