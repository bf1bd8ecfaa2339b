/*
 * Completes the bottom-bar fade-out started by ScrollVisibilityListener. When the animation ends
 * the bar is set to GONE, so it stops taking layout space instead of only being transparent.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class HideBarAnimationListener implements com.easyandroidanimations.library.AnimationListener {
    final ScrollVisibilityListener listener;
    HideBarAnimationListener(ScrollVisibilityListener listener) {
        this.listener = listener;
    }
    @Override
    public void onAnimationEnd(com.easyandroidanimations.library.Animation animator) {
        listener.fragment.bottomBar.setVisibility(View.GONE);
    }
}
