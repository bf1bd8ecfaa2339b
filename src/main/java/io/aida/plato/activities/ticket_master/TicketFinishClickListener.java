/*
 * Closes TMTicketActivity, which ScanResultCallback opens for a matched ticket, when the view is
 * clicked.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

final class TicketFinishClickListener implements View.OnClickListener {
    final TMTicketActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    TicketFinishClickListener(TMTicketActivity activity) {
        this.activity = activity;
    }
}
