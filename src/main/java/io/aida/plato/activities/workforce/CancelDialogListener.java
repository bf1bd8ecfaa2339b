/*
 * Stateless button handler that only dismisses its dialog; having no fields, the one shared
 * INSTANCE serves every dialog.
 */
package io.aida.plato.activities.workforce;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
