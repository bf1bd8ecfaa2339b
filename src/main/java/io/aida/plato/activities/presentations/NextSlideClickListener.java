/*
 * Forwards a click on the next button to the fragment's goNext, which either advances one slide or
 * handles the last slide.
 */
package io.aida.plato.activities.presentations;

import android.view.View;

class NextSlideClickListener implements View.OnClickListener {

    final SlidesFragment fragment;

    NextSlideClickListener(SlidesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goNext();
    }
}
