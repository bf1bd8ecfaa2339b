/*
 * Opens the adults and children adder on the ticket screen: it shows the mask and the adder, then
 * resets both counts to zero and writes them into their labels. Each opening therefore starts at 0
 * and 0, whatever was chosen before.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

final class ShowAdderClickListener implements View.OnClickListener {
    final TMTicketActivity activity;

    @Override
    public final void onClick(View view) {
        View mask = this.activity.findCachedView(ViewIds.mask);
        Intrinsics.checkExpressionValueIsNotNull(mask, "mask");
        mask.setVisibility(View.VISIBLE);
        RelativeLayout adultsChildrenAdder = (RelativeLayout) this.activity.findCachedView(ViewIds.adults_children_adder);
        Intrinsics.checkExpressionValueIsNotNull(adultsChildrenAdder, "adults_children_adder");
        adultsChildrenAdder.setVisibility(View.VISIBLE);
        // The counts are reset before the labels are read, so both labels show 0; from here the
        // kids minus button can only take the count down to zero.
        TMTicketActivity.setAdultsCount(this.activity, 0);
        TMTicketActivity.setKidsCount(this.activity, 0);
        TextView plusAdultsCount = (TextView) this.activity.findCachedView(ViewIds.plus_adults_count);
        Intrinsics.checkExpressionValueIsNotNull(plusAdultsCount, "plus_adults_count");
        String countText = String.valueOf(TMTicketActivity.getAdultsCount(this.activity));
        plusAdultsCount.setText(countText);
        TextView plusKidsCount = (TextView) this.activity.findCachedView(ViewIds.plus_kids_count);
        Intrinsics.checkExpressionValueIsNotNull(plusKidsCount, "plus_kids_count");
        countText = String.valueOf(TMTicketActivity.getKidsCount(this.activity));
        plusKidsCount.setText(countText);
    }

    ShowAdderClickListener(TMTicketActivity activity) {
        this.activity = activity;
    }
}
