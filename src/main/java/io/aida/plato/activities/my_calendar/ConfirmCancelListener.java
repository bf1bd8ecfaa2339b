package io.aida.plato.activities.my_calendar;

import android.content.DialogInterface;

/**
 * Handles the yes button of the cancel dialog by cancelling the owner's appointment. The button
 * index is ignored.
 */
final class ConfirmCancelListener implements android.content.DialogInterface.OnClickListener {
    final CancelDialogAction owner;

        @Override
        public final void onClick(DialogInterface dialoginterface, int i) {
        new CancelAppointmentAction(owner.owner).execute();
    }

     ConfirmCancelListener(CancelDialogAction canceldialogaction) {
          super();
          owner=canceldialogaction;
    }
}
