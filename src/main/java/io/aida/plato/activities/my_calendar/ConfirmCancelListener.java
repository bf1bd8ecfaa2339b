package io.aida.plato.activities.my_calendar;

import android.content.DialogInterface;

/**
 * Handles the yes button of the cancel dialog by running the owner's add-to-calendar step. The
 * button index is ignored.
 */
final class ConfirmCancelListener implements android.content.DialogInterface.OnClickListener {
    final CancelDialogAction owner;

        @Override
        public final void onClick(DialogInterface dialoginterface, int i) {
        owner.owner.addToCalendar();
    }

     ConfirmCancelListener(CancelDialogAction canceldialogaction) {
          super();
          owner=canceldialogaction;
    }
}
