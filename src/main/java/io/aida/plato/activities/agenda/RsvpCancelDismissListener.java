/*
 * Negative-button handler for the RSVP cancel dialog. It does nothing, so the dialog simply closes
 * and the RSVP stays.
 */
package io.aida.plato.activities.agenda;

import android.content.DialogInterface;

class RsvpCancelDismissListener implements DialogInterface.OnClickListener {
    final RsvpCancelDialogTask owner;

    RsvpCancelDismissListener(RsvpCancelDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
