/*
 * Empty click handler for dialog buttons that need no action. The one shared INSTANCE holds no
 * state.
 */
package io.aida.plato.activities.my_calendar;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

        @Override
        public final void onClick(DialogInterface dialoginterface, int i) {
    }

     DismissDialogListener() {
    }
}
