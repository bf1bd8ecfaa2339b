package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;

/**
 * Makes the overlay follow the menu: it is hidden when the menu collapses and shown when it
 * expands.
 */
class FabVisibilityListener implements FloatingActionsMenu.ExpandListener {
    final TimelineFragment fragment;

    FabVisibilityListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuCollapsed() {
        this.fragment.overlay.setVisibility(View.GONE);
    }

    @Override
    public void onMenuExpanded() {
        this.fragment.overlay.setVisibility(View.VISIBLE);
    }
}
