/*
 * Handles the kids minus button on the ticket screen: it lowers the kids count held by
 * TMTicketActivity by one, never below zero, and shows the new count in the plus_kids_count label.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

final class DecrementKidsClickListener implements View.OnClickListener {
    final TMTicketActivity activity;

    @Override
    public final void onClick(View view) {
        // At zero the count stays at zero, but the label is still rewritten below; from 2 it
        // becomes 1.
        if (TMTicketActivity.getKidsCount(this.activity) > 0) {
            TMTicketActivity ticketActivity = this.activity;
            TMTicketActivity.setKidsCount(ticketActivity, TMTicketActivity.getKidsCount(ticketActivity) - 1);
        }

        TextView plusKidsCount = (TextView) this.activity.findCachedView(ViewIds.plus_kids_count);
        Intrinsics.checkExpressionValueIsNotNull(plusKidsCount, "plus_kids_count");
        String countText = String.valueOf(TMTicketActivity.getKidsCount(this.activity));
        plusKidsCount.setText(countText);
    }

    DecrementKidsClickListener(TMTicketActivity activity) {
        this.activity = activity;
    }
}
