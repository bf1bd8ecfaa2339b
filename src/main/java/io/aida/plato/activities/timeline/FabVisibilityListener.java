package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;

/**
 * Makes the overlay follow the add button: it is hidden when the button hides and shown when it
 * shows.
 */
class FabVisibilityListener implements FloatingActionsMenu.ExpandListener {
    final TimelineFragment fragment;

    FabVisibilityListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void hideAddButton() {
        this.fragment.overlay.setVisibility(View.GONE);
    }

    @Override
    public void showAddButton() {
        this.fragment.overlay.setVisibility(View.VISIBLE);
    }
}
