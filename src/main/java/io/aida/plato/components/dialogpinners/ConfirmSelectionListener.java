/*
 * OK button handler for the single-choice dialog. When an index has been picked, it refreshes the
 * spinner's label, passes the index to the listener and dismisses the dialog; when nothing is
 * picked, it does nothing.
 */
package io.aida.plato.components.dialogpinners;

import android.content.DialogInterface;

class ConfirmSelectionListener implements DialogInterface.OnClickListener {

    final SingleDialogOpenListener owner;

    ConfirmSelectionListener(SingleDialogOpenListener singleDialogOpenListener) {
        owner = singleDialogOpenListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.spinner.selectedIndex != null) {
            owner.spinner.updateText();
            owner.spinner.listener.onItemSelected(owner.spinner.selectedIndex);
            dialog.dismiss();
        }
    }
}
