/*
 * Closes the adults and children adder on the ticket screen by hiding both it and the mask view
 * behind it; ShowAdderClickListener shows the same two views.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

final class HideAdderClickListener implements View.OnClickListener {
    final TMTicketActivity activity;

    @Override
    public final void onClick(View view) {
        // The mask and the adder are hidden as a pair here, matching how ShowAdderClickListener
        // shows them together.
        View mask = this.activity.findCachedView(ViewIds.mask);
        Intrinsics.checkExpressionValueIsNotNull(mask, "mask");
        // The counts are left as they are and reset only when the adder opens
        // again.
        mask.setVisibility(View.GONE);
        RelativeLayout adultsChildrenAdder = (RelativeLayout) this.activity.findCachedView(ViewIds.adults_children_adder);
        Intrinsics.checkExpressionValueIsNotNull(adultsChildrenAdder, "adults_children_adder");
        adultsChildrenAdder.setVisibility(View.GONE);
    }

    HideAdderClickListener(TMTicketActivity activity) {
        this.activity = activity;
    }
}
