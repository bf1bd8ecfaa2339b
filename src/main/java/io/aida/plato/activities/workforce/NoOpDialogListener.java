/*
 * Dialog button listener that does nothing. The single shared INSTANCE serves any button that
 * needs no action of its own.
 */
package io.aida.plato.activities.workforce;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE =
            new NoOpDialogListener();

    NoOpDialogListener() {
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
