/*
 * Opens the comments modal for the presentation held by a list row's PresentationViewHolder. It
 * sends the same extras as CommentsClickListener: level, the presentation's string form, its
 * identity, the feature id and type "Presentation". Here level and feature id are passed in by the
 * creator instead of being read from a fragment.
 */
package io.aida.plato.activities.presentations;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.util.IntentBuilder;

/**
* Called on comments open
*/
class CommentsOpenListener implements View.OnClickListener {

    /**
     * Only the holder's presentation field is read, and only at click time, so a rebound holder
     * sends whichever presentation it holds at that moment.
     */
    final PresentationViewHolder fragment;
    final Context context;
    final OrganisationKey level;
    final String featureId;

    CommentsOpenListener(PresentationViewHolder fragment, Context context, OrganisationKey level, String featureId) {
        this.fragment = fragment;
        this.context = context;
        this.level = level;
        this.featureId = featureId;
    }

    public void onClick(View v) {
        Intent intent = new Intent(context,  CommentsModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", level);
        builder.put("data", fragment.presentation.toString());
        builder.put("identity", fragment.presentation.getIdentity());
        builder.put("feature_id", featureId);
        builder.put("type", "Presentation");
        builder.apply();
        context.startActivity(intent);
    }

}
