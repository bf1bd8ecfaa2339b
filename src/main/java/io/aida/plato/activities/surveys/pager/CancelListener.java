/*
 * Negative-button handler for the submit confirmation; its empty body means Cancel only closes the
 * dialog and keeps the last page shown.
 */
package io.aida.plato.activities.surveys.pager;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final NextClickListener parent;

    CancelListener(NextClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
