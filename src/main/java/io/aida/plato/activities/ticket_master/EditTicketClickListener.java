/*
 * Puts the ticket screen's level, organisation id, selected location id, ticket and ticket logs
 * into the intent extras, then starts the edit screen.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

/**
 * Opens the edit screen for the shown ticket; the edited ticket comes back in onActivityResult
 * (request 1017).
 */
final class EditTicketClickListener implements View.OnClickListener {
    final TMTicketActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TMEditTicketActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", TMTicketActivity.getLevel(this.activity));
        builder.put("organisation_id", TMTicketActivity.getOrganisation(this.activity).getId());
        builder.put("location_id", TMTicketActivity.getSelectedLocationId(this.activity));
        // The ticket and its logs go as the strings their toString gives, not as objects.
        builder.put("tm_ticket", TMTicketActivity.getTmTicket(this.activity).toString());
        builder.put("tm_ticket_logs", TMTicketActivity.getTmTicketLogs(this.activity).toString());
        builder.apply();
        // The result for this code carries the edited ticket back to this screen.
        this.activity.startActivityForResult(intent, 1017);
    }

    EditTicketClickListener(TMTicketActivity activity) {
        this.activity = activity;
    }
}
