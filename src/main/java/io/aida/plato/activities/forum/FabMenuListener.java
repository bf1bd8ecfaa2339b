/*
 * Shows the fragment's overlay view while the floating actions menu is expanded and hides it with
 * View.GONE when the menu collapses, so its visibility follows the menu state.
 */
package io.aida.plato.activities.forum;

import android.view.View;

import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;

class FabMenuListener implements FloatingActionsMenu.ExpandListener
{
    final ForumPostsFragment owner;

    FabMenuListener(final ForumPostsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onMenuCollapsed()
    {
        this.owner.overlay.setVisibility(View.GONE);
    }

    @Override
    public void onMenuExpanded()
    {
        this.owner.overlay.setVisibility(View.VISIBLE);
    }
}
