/*
 * On tap, hands a RefreshAction, which collapses the menu and opens the image picker, to
 * AccessChecker.checkAccess with the fragment's activity and level.
 */
package io.aida.plato.activities.forum;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class RefreshClickListener implements View.OnClickListener
{
    final ForumPostsFragment owner;

    RefreshClickListener(final ForumPostsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v)
    {
        AccessChecker.checkAccess(this.owner.getActivity(), owner.level, new RefreshAction(this));
    }
}
