/*
 * Opens the slides modal with the level, the feature id and the presentation's string form. This
 * happens only when the presentation has a slideshow with at least one slide; otherwise the click
 * does nothing.
 */
package io.aida.plato.activities.presentations;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

/**
* Opens slides in modal
*/
class SlidesOpenListener implements View.OnClickListener {
    final PresentationFragment fragment;

    SlidesOpenListener(PresentationFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {

        // The null check runs first, so getSlideCount is never called on a missing slideshow; a
        // count of zero is skipped as well.
        if (fragment.presentation.getSlideshow() != null && fragment.presentation.getSlideshow().getSlideCount() > 0) {

            Intent intent = new Intent(fragment.getActivity(), SlidesModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", fragment.level);
            builder.put("feature_id", fragment.featureId2);
            builder.put("presentation", fragment.presentation.toString());
            builder.apply();
            fragment.getActivity().startActivity(intent);

        }

    }
}
