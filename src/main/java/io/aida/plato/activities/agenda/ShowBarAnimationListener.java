/*
 * Ends the bottom-bar fade-in from ScrollVisibilityListener by setting the bar to VISIBLE, so
 * later direction checks see it as shown and the next upward change can fade it out.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class ShowBarAnimationListener implements com.easyandroidanimations.library.AnimationListener {
    final ScrollVisibilityListener listener;
    ShowBarAnimationListener(ScrollVisibilityListener listener) {
        this.listener = listener;
    }
    @Override
    public void onAnimationEnd(com.easyandroidanimations.library.Animation animator) {
        listener.fragment.bottomBar.setVisibility(View.VISIBLE);
    }
}
