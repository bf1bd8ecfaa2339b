package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.components.observablescroll.ScrollCallback;
import io.aida.plato.components.observablescroll.ScrollDirection;

/**
 * Hides the bottom bar on upward scroll and shows it on downward scroll. Index changes and resets
 * are ignored.
 */
class ScrollVisibilityListener implements ScrollCallback {
    final SessionDetailFragment fragment;
    ScrollVisibilityListener(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDirectionChanged(ScrollDirection direction) {

        if (direction == ScrollDirection.UP) {
            // Skips when the bar is already hidden, so repeated UP events create no second
            // animator.
            if (this.fragment.bottomBar.getVisibility() == View.VISIBLE) {

                f.d.a.g_2 animator = new f.d.a.g_2(fragment.bottomBar);
                animator.a(100L);
                animator.a(new HideBarAnimationListener(this));
                animator.a();
            }
        }
        else if (direction == ScrollDirection.DOWN) {

            // Any state other than VISIBLE counts as hidden, INVISIBLE included.
            if (this.fragment.bottomBar.getVisibility() != View.VISIBLE) {

                f.d.a.e_2 animator = new f.d.a.e_2(fragment.bottomBar);
                animator.a(100L);
                animator.a(new ShowBarAnimationListener(this));
                animator.a();
            }
        }
    }

    @Override
    public void onScrollChanged(int index, boolean up, boolean down) {

    }

    @Override
    public void onScrollReset() {

    }
}
