/*
 * On tap, hands a NewPostAction to AccessChecker.checkAccess along with the fragment's activity
 * and level.
 */
package io.aida.plato.activities.forum;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class NewPostClickListener implements View.OnClickListener
{
    final ForumPostsFragment owner;

    NewPostClickListener(final ForumPostsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v)
    {
        AccessChecker.checkAccess(this.owner.getActivity(), this.owner.level, new NewPostAction(this));
    }
}
