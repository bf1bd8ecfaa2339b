/*
 * Handles the No button of the delete confirmation by doing nothing, so the post is kept and the
 * dialog simply closes.
 */
package io.aida.plato.activities.forum;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener
{
    final PostMenuItemListener owner;

    CancelDeleteListener(final PostMenuItemListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id)
    {
        // do nothing
    }
}
