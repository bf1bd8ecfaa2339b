/*
 * Sends the form's values as an update for the current ticket's id. It hands the updated ticket
 * back and closes only when the callback reports one. Otherwise the screen stays open with an
 * error.
 */
package io.aida.plato.activities.ticket_master;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Ticket;
import io.aida.plato.util.Toaster;

/**
 * Sends the edited form values as the ticket update; the updated ticket goes back to the ticket
 * screen as its "ticket" result.
 */
final class EditTicketSaveListener implements View.OnClickListener {
    final TMEditTicketActivity activity;

    @Override
    public final void onClick(View view) {
        Ticket ticket = TMEditTicketActivity.getTmTicket(this.activity);
        TMEditTicketActivity.getTmTicketsService(this.activity).updateTicket(ticket.getId(),
                TMEditTicketActivity.getFormItems(this.activity).toJsonObject(), new Callback<Ticket>() {
                    @Override
                    public void onResult(boolean success, Ticket updated) {
                        // A success with no ticket counts as a failure, since there would be
                        // nothing to return.
                        if (success && updated != null) {
                            Intent intent = new Intent();
                            // Sent as toString text, the same form in which the ticket screen
                            // passes its ticket.
                            intent.putExtra("ticket", updated.toString());
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            // The screen and its form stay as they are, so saving can be tried
                            // again.
                            Toaster.showError(activity, "Ticket was not updated");
                        }
                    }
                });
    }

    EditTicketSaveListener(TMEditTicketActivity activity) {
        this.activity = activity;
    }
}
