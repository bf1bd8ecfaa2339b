/*
 * Raises the kids count in the check-in adder by one and shows the new value in its label.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;
import android.widget.TextView;

import app.ids2.ViewIds;

final class IncrementKidsClickListener implements View.OnClickListener {
    final TMTicketActivity activity;

    @Override
    public final void onClick(View view) {
        TMTicketActivity.setKidsCount(this.activity, TMTicketActivity.getKidsCount(this.activity) + 1);
        // The label is set from the stored count, so it shows the value after the increment.
        TextView plusKidsCount = (TextView) this.activity.findCachedView(ViewIds.plus_kids_count);
        plusKidsCount.setText(String.valueOf(TMTicketActivity.getKidsCount(this.activity)));
    }

    IncrementKidsClickListener(TMTicketActivity activity) {
        this.activity = activity;
    }
}
