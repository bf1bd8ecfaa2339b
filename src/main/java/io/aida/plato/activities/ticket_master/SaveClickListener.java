/*
 * Builds a JSON body from the organisation and selected location ids plus the form's values, and
 * sends it as a new ticket. Success closes the screen with a toast; failure keeps it open.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Ticket;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

/**
 * Creates a ticket from the form values for the selected location and closes the screen once the
 * server has it.
 */
final class SaveClickListener implements View.OnClickListener {
    final TMCreateTicketActivity activity;

    @Override
    public final void onClick(View view) {
        // The ids are put in first, then fillJson adds the form values into the same builder.
        JsonBuilder builder = new JsonBuilder();
        builder.put("organisation_id", TMCreateTicketActivity.getOrganisation(this.activity).getId());
        builder.put("location_id", TMCreateTicketActivity.getSelectedLocationId(this.activity));
        TMCreateTicketActivity.getTicketsService(this.activity).createTicket(
                TMCreateTicketActivity.getFormItems(this.activity).fillJson(builder), new Callback<Ticket>() {
                    @Override
                    public void onResult(boolean success, Ticket ticket) {
                        // Only the success flag is checked. The returned ticket is unused, so a
                        // null one still counts as created.
                        if (success) {
                            Toaster.showSuccess(activity, "Ticket created");
                            activity.finish();
                        } else {
                            // The form stays filled for another try.
                            Toaster.showError(activity, "Ticket was not created");
                        }
                    }
                });
    }

    SaveClickListener(TMCreateTicketActivity activity) {
        this.activity = activity;
    }
}
