/*
 * Cancel button handler for the multi-choice dialog. It copies the backup taken when the dialog
 * opened back into the spinner's selection, which undoes unconfirmed ticks, then dismisses the
 * dialog.
 */
package io.aida.plato.components.dialogpinners;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final DialogOpenClickListener spinner;

    CancelClickListener(DialogOpenClickListener dialogOpenClickListener) {
        spinner = dialogOpenClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int i = 0; i < spinner.spinner.selected.length; i++) {
            spinner.spinner.selected[i] = spinner.spinner.backup[i];
        }
        dialog.dismiss();
    }
}
