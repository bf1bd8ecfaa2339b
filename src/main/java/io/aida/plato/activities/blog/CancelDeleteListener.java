package io.aida.plato.activities.blog;

import android.content.DialogInterface;

/**
 * Negative-button handler of the delete confirmation. It does nothing itself and leaves closing to
 * the dialog.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {
    final PostMenuItemClickListener menuListener;
    CancelDeleteListener (PostMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
