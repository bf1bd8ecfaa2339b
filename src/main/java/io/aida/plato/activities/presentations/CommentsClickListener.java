/*
 * Opens the comments modal for the presentation shown in a PresentationFragment. The intent
 * carries the fragment's level, the presentation as its string form, its identity, the feature id
 * and the fixed type "Presentation".
 */
package io.aida.plato.activities.presentations;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.util.IntentBuilder;

/**
 * Holds the fragment instead of copies of its fields, so every value is read at click time.
 */
class CommentsClickListener implements View.OnClickListener {
    final PresentationFragment fragment;

    CommentsClickListener(PresentationFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, CommentsModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", fragment.level);
        builder.put("data", fragment.presentation.toString());
        builder.put("identity", fragment.presentation.getIdentity());
        builder.put("feature_id", fragment.featureId2);
        builder.put("type", "Presentation");
        builder.apply();
        fragment.activity.startActivity(intent);
    }

}
