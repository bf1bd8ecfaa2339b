/*
 * OK button handler for the multi-choice dialog. It rewrites the spinner's label from the current
 * selection, passes the live selected array to the listener, then dismisses the dialog.
 */
package io.aida.plato.components.dialogpinners;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final DialogOpenClickListener spinner;

    ConfirmClickListener(DialogOpenClickListener dialogOpenClickListener) {
        spinner = dialogOpenClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        spinner.spinner.updateText();
        spinner.spinner.listener.onItemsSelected(spinner.spinner.selected);
        dialog.dismiss();
    }
}
