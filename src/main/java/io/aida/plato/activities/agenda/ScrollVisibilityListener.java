/*
 * Shows and hides the session screen's bottom bar when the scroll direction flips. An upward
 * change fades a visible bar out over 100 ms, and a downward change fades a hidden bar in. The
 * animation listeners set the final visibility once each fade ends.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.components.observablescroll.ScrollCallback;
import io.aida.plato.components.observablescroll.ScrollDirection;

class ScrollVisibilityListener implements ScrollCallback {
    final SessionDetailFragment fragment;
    ScrollVisibilityListener(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDirectionChanged(ScrollDirection direction) {

        if (direction == ScrollDirection.UP) {
            // Checking first avoids starting a fade-out on a bar that is already hidden.
            if (this.fragment.bottomBar.getVisibility() == View.VISIBLE) {

                com.easyandroidanimations.library.FadeOutAnimation animator = new com.easyandroidanimations.library.FadeOutAnimation(fragment.bottomBar);
                animator.setDuration(100L);
                animator.setListener(new HideBarAnimationListener(this));
                animator.animate();
            }
        }
        else if (direction == ScrollDirection.DOWN) {

            // Any state other than VISIBLE, whether GONE or INVISIBLE, counts as hidden and gets
            // the fade-in.
            if (this.fragment.bottomBar.getVisibility() != View.VISIBLE) {

                com.easyandroidanimations.library.FadeInAnimation animator = new com.easyandroidanimations.library.FadeInAnimation(fragment.bottomBar);
                animator.setDuration(100L);
                animator.setListener(new ShowBarAnimationListener(this));
                animator.animate();
            }
        }
    }

    /**
     * Position changes and resets do nothing; only direction changes move the bar.
     */
    @Override
    public void onScrollChanged(int index, boolean up, boolean down) {

    }

    @Override
    public void onScrollReset() {

    }
}
