/*
 * Lowers the adult count in the check-in adder by one and writes the count into its label.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;
import android.widget.TextView;

import app.ids2.ViewIds;

final class DecrementAdultsClickListener implements View.OnClickListener {
    final TMTicketActivity activity;

    @Override
    public final void onClick(View view) {
        // The count stops at zero. At 0 nothing changes, but the label is still rewritten with 0.
        if (TMTicketActivity.getAdultsCount(this.activity) > 0) {
            TMTicketActivity.setAdultsCount(this.activity, TMTicketActivity.getAdultsCount(this.activity) - 1);
        }
        TextView plusAdultsCount = (TextView) this.activity.findCachedView(ViewIds.plus_adults_count);
        plusAdultsCount.setText(String.valueOf(TMTicketActivity.getAdultsCount(this.activity)));
    }

    DecrementAdultsClickListener(TMTicketActivity activity) {
        this.activity = activity;
    }
}
