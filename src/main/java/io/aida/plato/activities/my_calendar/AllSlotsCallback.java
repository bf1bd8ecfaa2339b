/*
 * Handles the fetched slot list. It hides the loading overlay in either case. On success it stores
 * the slots on the fragment and chains a fetch of the user's slot requests, whose
 * SlotsLoadedCallback redraws the screen; on failure it shows an error toast.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.model.ActivityList;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

public final class AllSlotsCallback extends Callback<ActivityList> {

    final SelectSlotsFragment owner;

    AllSlotsCallback(SelectSlotsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, ActivityList allSlots) {
        // allSlots must be non-null even when the fetch failed, or this check throws before the
        // overlay is hidden.
        Intrinsics.checkParameterIsNotNull(allSlots, "allSlots");
        RelativeLayout loading_overlay = (RelativeLayout) owner.findCachedView(ViewIds.loading_overlay);
        Intrinsics.checkExpressionValueIsNotNull(loading_overlay, "loading_overlay");
        loading_overlay.setVisibility(View.GONE);
        if (success) {
            SelectSlotsFragment.setSlots(owner, allSlots);
            // The requests are fetched only after the slots are stored, so the redraw that follows
            // sees both lists.
            SelectSlotsFragment.getSlotRequestsService(owner).fetchUserSlotRequests(SelectSlotsFragment.getUser(owner).getId(), new SlotsLoadedCallback(this));
        } else {
            Toaster.showError(owner.getActivity(), SelectSlotsFragment.getStringResolver(owner).getString("appointment.message.loading_slots_error"));
        }
    }
}
