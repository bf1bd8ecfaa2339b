/*
 * Records each radio tap in the single-choice dialog as the spinner's pending index. The index
 * stays unconfirmed until OK, and Cancel rolls it back.
 */
package io.aida.plato.components.dialogpinners;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {

    final SingleDialogOpenListener owner;

    ChoiceClickListener(SingleDialogOpenListener singleDialogOpenListener) {
        owner = singleDialogOpenListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.spinner.selectedIndex = which;
    }
}
