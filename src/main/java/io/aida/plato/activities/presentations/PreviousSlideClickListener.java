/*
 * Steps the fragment back one slide and shows it; on the first slide (index 0) the click does
 * nothing, so the index never goes negative.
 */
package io.aida.plato.activities.presentations;

import android.view.View;

class PreviousSlideClickListener implements View.OnClickListener {

    final SlidesFragment fragment;

    PreviousSlideClickListener(SlidesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.slideIndex != 0) {
            fragment.slideIndex = fragment.slideIndex - 1;
            fragment.showSlide(fragment.slideIndex);
        }
    }
}
