/*
 * Shared, stateless dialog button handler that does nothing. It is used as the negative button of
 * the cancel-RSVP confirmation, so that button only closes the dialog.
 */
package io.aida.plato.activities.event_calendars;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    NoOpDialogListener() {
    }
}
