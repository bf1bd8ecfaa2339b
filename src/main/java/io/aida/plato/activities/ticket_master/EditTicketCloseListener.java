/*
 * Closes the edit screen on click without setting a result, so the caller gets RESULT_CANCELED and
 * no ticket.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

final class EditTicketCloseListener implements View.OnClickListener {
    final TMEditTicketActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    EditTicketCloseListener(TMEditTicketActivity activity) {
        this.activity = activity;
    }
}
