/*
 * Shows the social feed's overlay while the floating action menu is expanded and hides it again
 * when the menu collapses.
 */
package io.aida.plato.social;

import android.view.View;

import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;

class FabMenuListener implements FloatingActionsMenu.ExpandListener {
    final SocialFeedFragment fragment;

    FabMenuListener(SocialFeedFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onMenuCollapsed() {
        fragment.overlay.setVisibility(View.GONE);
    }

    @Override
    public void onMenuExpanded() {
        fragment.overlay.setVisibility(View.VISIBLE);
    }
}
