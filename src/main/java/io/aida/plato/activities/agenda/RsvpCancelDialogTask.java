/*
 * Task that asks for confirmation before cancelling an RSVP, with every text resolved through the
 * fragment's string resolver. Confirming runs RsvpCancelConfirmListener; declining only closes the
 * dialog.
 */
package io.aida.plato.activities.agenda;

import androidx.appcompat.app.AlertDialog;

import io.aida.plato.util.Task;

class RsvpCancelDialogTask implements Task {
    final FilterClickListener owner;

    RsvpCancelDialogTask(FilterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity());
        builder.setMessage(owner.fragment.stringResolver.getString("session.message.rsvp_cancel"));
        builder.setTitle(owner.fragment.stringResolver.getString("session.labels.rsvp_cancel_title"));
        builder.setPositiveButton(owner.fragment.stringResolver.getString("session.labels.rsvp_cancel_ok"), new RsvpCancelConfirmListener(this));
        builder.setNegativeButton(owner.fragment.stringResolver.getString("session.labels.rsvp_cancel_cancel"), new RsvpCancelDismissListener(this));
        // Nothing happens to the RSVP until the positive button is pressed.
        builder.create().show();
    }
}
