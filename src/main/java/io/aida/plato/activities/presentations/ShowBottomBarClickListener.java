/*
 * Shows the bottom bar when the slide frame is tapped; in fullscreen it also schedules
 * HideBottomBarRunnable to hide it again 3000 ms later.
 */
package io.aida.plato.activities.presentations;

import android.view.View;

class ShowBottomBarClickListener implements View.OnClickListener {

    final SlidesFragment fragment;

    ShowBottomBarClickListener(SlidesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomBar.setVisibility(View.VISIBLE);
        if (fragment.fullscreen) {
            fragment.bottomBar.postDelayed(new HideBottomBarRunnable(this), 3000L);
        }
    }
}
