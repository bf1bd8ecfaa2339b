package io.aida.plato.activities.agenda;

import android.view.View;

/**
 * Sets the bottom bar GONE, which the scroll listener's visibility check relies on.
 */
class HideBarAnimationListener implements f.d.a.b_2 {
    final ScrollVisibilityListener listener;
    HideBarAnimationListener(ScrollVisibilityListener listener) {
        this.listener = listener;
    }
    @Override
    public void a(f.d.a.a_2 animator) {
        listener.fragment.bottomBar.setVisibility(View.GONE);
    }
}
