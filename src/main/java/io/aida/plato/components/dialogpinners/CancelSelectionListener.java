/*
 * Cancel button handler for the single-choice dialog. It restores the index saved when the dialog
 * opened, which may be null, dropping any taps made since, then dismisses the dialog.
 */
package io.aida.plato.components.dialogpinners;

import android.content.DialogInterface;

class CancelSelectionListener implements DialogInterface.OnClickListener {

    final SingleDialogOpenListener owner;
    final Integer previousIndex;

    CancelSelectionListener(SingleDialogOpenListener singleDialogOpenListener, Integer old) {
        owner = singleDialogOpenListener;
        previousIndex = old;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.spinner.selectedIndex = previousIndex;
        dialog.dismiss();
    }
}
