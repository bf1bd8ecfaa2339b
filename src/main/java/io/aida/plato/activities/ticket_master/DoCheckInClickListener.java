package io.aida.plato.activities.ticket_master;

import android.view.View;

import app.ids2.ViewIds;

/**
 * Checks the guest in with the counts in the adder, then closes the adder.
 */
final class DoCheckInClickListener implements View.OnClickListener {
    final TMTicketActivity activity;

    @Override
    public final void onClick(View view) {
        TMTicketActivity.performCheckIn(this.activity);
        this.activity.findCachedView(ViewIds.mask).setVisibility(View.GONE);
        this.activity.findCachedView(ViewIds.adults_children_adder).setVisibility(View.GONE);
    }

    DoCheckInClickListener(TMTicketActivity activity) {
        this.activity = activity;
    }
}
