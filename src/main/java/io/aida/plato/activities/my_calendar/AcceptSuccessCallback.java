/*
 * Handles the server's answer to accepting a pending meeting request, started by the accept path
 * of RequestMeetingAction. It reaches the fragment through owner.owner.owner, a chain that runs
 * from the action to the click listener to the fragment, and uses that fragment's cached views and
 * strings. On success, with the fragment ready, it closes the host screen and shows a success
 * toast. On any other outcome it re-enables the request button so the user can try again.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Appointment;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class AcceptSuccessCallback extends TimedResultCallback<Appointment> {
    final RequestMeetingAction owner;

     AcceptSuccessCallback(RequestMeetingAction requestmeetingaction) {
          super();
          owner=requestmeetingaction;
    }

        @Override
        public void onResult(boolean flag, int i, Appointment appointment) {
        RelativeLayout relativelayout = (RelativeLayout)owner.owner.owner.findCachedView(ViewIds.loading_overlay);
        Intrinsics.checkExpressionValueIsNotNull(relativelayout, "loading_overlay");
        // The overlay is hidden on every result, success or not.
        relativelayout.setVisibility(View.GONE);
        // A success that arrives while the fragment is not ready also falls to the error branch.
        if(flag && owner.owner.owner.isReady()) {
            Activity hostactivity = owner.owner.owner.getActivity();
            if(hostactivity != null)
                hostactivity.finish();
            Toaster.showSuccess(owner.owner.owner.getActivity(), owner.owner.owner.stringResolver.getString("appointment.message.accept_success"));
            return;
        } else {
            Button button = (Button)owner.owner.owner.findCachedView(ViewIds.request);
            Intrinsics.checkExpressionValueIsNotNull(button, "request");
            button.setEnabled(true);
            Toaster.showError(owner.owner.owner.getActivity(), owner.owner.owner.stringResolver.getString("appointment.message.accept_error"));
            return;
        }
    }
}
