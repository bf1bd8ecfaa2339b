/*
 * Provides one shared, stateless dialog button listener that cancels the dialog whichever button
 * was pressed.
 */
package io.aida.plato.activities.challenges.gpscheckin;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
