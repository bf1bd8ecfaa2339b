/*
 * Closes the create-ticket screen on click; this listener sends nothing from the form to the
 * server.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

final class CreateTicketCloseClickListener implements View.OnClickListener {
    final TMCreateTicketActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    CreateTicketCloseClickListener(TMCreateTicketActivity activity) {
        this.activity = activity;
    }
}
