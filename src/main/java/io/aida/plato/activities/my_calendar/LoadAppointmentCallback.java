/*
 * Fills the confirm fragment once its appointment has loaded. On success it swaps the loading
 * overlay for the content, stores the appointment, picks which attendee the screen shows, then
 * binds and reveals the slot. On failure it shows the retry overlay instead. currentUser is fixed
 * at construction and decides which side of the appointment counts as the other party.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.Attendee;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class LoadAppointmentCallback extends Callback<Appointment> {
    final MeetingSlotConfirmFragment owner;
    final Attendee currentUser;

     LoadAppointmentCallback(MeetingSlotConfirmFragment meetingslotconfirmfragment, Attendee attendee) {
          super();
          owner=meetingslotconfirmfragment;
          currentUser=attendee;
    }

        @Override
        public void onResult(boolean flag, Appointment appointment) {
        Appointment appointment2;
        String requestorId;
        Attendee attendee1;
        if(flag) {
            RelativeLayout relativelayout = (RelativeLayout)owner.findCachedView(ViewIds.loading_overlay);
            Intrinsics.checkExpressionValueIsNotNull(relativelayout, "loading_overlay");
            // The content is revealed only after a successful load.
            relativelayout.setVisibility(View.GONE);
            CoordinatorLayout coordinatorlayout1 = (CoordinatorLayout)owner.findCachedView(ViewIds.container);
            Intrinsics.checkExpressionValueIsNotNull(coordinatorlayout1, "container");
            coordinatorlayout1.setVisibility(View.VISIBLE);
            // Stored before use: the branches below read it back through getSlotRequest, and
            // setUser is done before bindSlot and showContent run.
            owner.setSlotRequest(appointment);
            Appointment appointment1 = owner.getSlotRequest();
            Attendee requestor;
            if(appointment1 != null && (requestor = appointment1.getRequestor()) != null)
                requestorId = requestor.getId();
            else
                requestorId = null;
            // A null currentUser throws here, before any user is chosen.
            Intrinsics.checkExpressionValueIsNotNull(currentUser, "currentUser");
            // the other party is the requestor unless the current user made the request
            if(!Intrinsics.areEqual(requestorId, currentUser.getId())) {
                appointment2 = owner.getSlotRequest();
                if(appointment2 == null)
                    attendee1 = null;
                else
                    attendee1 = owner.getSlotRequest().getRequestor();
                owner.setUser(attendee1);
            } else {
                appointment2 = owner.getSlotRequest();
                if(appointment2 == null)
                    attendee1 = null;
                else
                    attendee1 = owner.getSlotRequest().getUser();
                owner.setUser(attendee1);
            }
            owner.bindSlot();
            owner.showContent();
            return;
        } else {
            // Failure leaves the content hidden and only swaps the loading overlay for the retry
            // overlay.
            RelativeLayout relativelayout1 = (RelativeLayout)owner.findCachedView(ViewIds.retry_overlay);
            Intrinsics.checkExpressionValueIsNotNull(relativelayout1, "retry_overlay");
            relativelayout1.setVisibility(View.VISIBLE);
            RelativeLayout relativelayout2 = (RelativeLayout)owner.findCachedView(ViewIds.loading_overlay);
            Intrinsics.checkExpressionValueIsNotNull(relativelayout2, "loading_overlay");
            relativelayout2.setVisibility(View.GONE);
            return;
        }
    }
}
