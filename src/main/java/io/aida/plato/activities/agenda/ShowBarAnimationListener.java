package io.aida.plato.activities.agenda;

import android.view.View;

/**
 * Sets the bottom bar VISIBLE again, so a later upward scroll can hide it.
 */
class ShowBarAnimationListener implements f.d.a.b_2 {
    final ScrollVisibilityListener listener;
    ShowBarAnimationListener(ScrollVisibilityListener listener) {
        this.listener = listener;
    }
    @Override
    public void a(f.d.a.a_2 animator) {
        listener.fragment.bottomBar.setVisibility(View.VISIBLE);
    }
}
