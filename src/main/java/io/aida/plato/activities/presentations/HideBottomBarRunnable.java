/*
 * Hides the slides fragment's bottom bar, reached through the listener that posted it, when its
 * delayed run fires.
 */
package io.aida.plato.activities.presentations;

import android.view.View;

class HideBottomBarRunnable implements Runnable {
    final ShowBottomBarClickListener host;

    HideBottomBarRunnable(ShowBottomBarClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.fragment.bottomBar.setVisibility(View.GONE);
    }
}
