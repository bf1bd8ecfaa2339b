/*
 * Handles the reply to submitting a new meeting request. On success, with the fragment ready, it
 * closes the host screen and shows a success toast. Otherwise it re-enables the request button and
 * picks an error message. The int result code lets a 400 show a validation message, but only when
 * the cached organisation has validation enabled.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.Site;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class RequestSlotCallback extends TimedResultCallback<Appointment> {
    final RequestMeetingAction owner;

     RequestSlotCallback(RequestMeetingAction requestmeetingaction) {
          super();
          owner=requestmeetingaction;
    }

        @Override
        public void onResult(boolean flag, int i, Appointment appointment) {
        RelativeLayout relativelayout = (RelativeLayout)owner.owner.owner.findCachedView(ViewIds.loading_overlay);
        Intrinsics.checkExpressionValueIsNotNull(relativelayout, "loading_overlay");
        // The overlay is hidden on every result.
        relativelayout.setVisibility(View.GONE);
        // A success that arrives while the fragment is not ready also goes to the error branch.
        if(flag && owner.owner.owner.isReady()) {
            Activity hostactivity = owner.owner.owner.getActivity();
            if(hostactivity == null)
                Intrinsics.throwNpe();
            hostactivity.finish();
            Toaster.showSuccess(owner.owner.owner.getActivity(), owner.owner.owner.stringResolver.getString("appointment.message.success"));
            return;
        } else {
            Button button = (Button)owner.owner.owner.findCachedView(ViewIds.request);
            Intrinsics.checkExpressionValueIsNotNull(button, "request");
            button.setEnabled(true);
            // The organisation comes from the local store's cache for the fragment's organisation
            // key. A missing one throws.
            Site organisation = owner.owner.owner.level.createStore(owner.owner.owner.getContext()).getCachedOrganisation();
            Intrinsics.checkExpressionValueIsNotNull(organisation, "organisation");
            // 400 means the server rejected the request as invalid
            if(organisation.getSettings().isValidationEnabled() && i == 400) {
                Toaster.showError(owner.owner.owner.getActivity(), owner.owner.owner.stringResolver.getString("appointment.message.validation_error"));
                return;
            } else {
                Toaster.showError(owner.owner.owner.getActivity(), owner.owner.owner.stringResolver.getString("appointment.message.error"));
                return;
            }
        }
    }
}
