/*
 * Finishes a cancel request started by CancelAppointmentAction, reaching the fragment through
 * owner.owner. On success it shows a toast and closes the host screen two seconds later. On
 * failure it restores the cancel button and shows an error.
 */
package io.aida.plato.activities.my_calendar;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Appointment;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class CancelCallback extends Callback<Appointment> {
    final CancelAppointmentAction owner;

     CancelCallback(CancelAppointmentAction cancelappointmentaction) {
          super();
          owner=cancelappointmentaction;
    }

        @Override
        public void onResult(boolean flag, Appointment appointment) {
        // When the fragment is not ready nothing is touched, so the loading overlay stays as it
        // was.
        if(owner.owner.isReady()) {
            RelativeLayout relativelayout = (RelativeLayout)owner.owner.findCachedView(ViewIds.loading_overlay);
            Intrinsics.checkExpressionValueIsNotNull(relativelayout, "loading_overlay");
            relativelayout.setVisibility(View.GONE);
            if(flag) {
                Toaster.showSuccess(owner.owner.getActivity(), owner.owner.stringResolver.getString("appointment.message.cancel_success"));
                (new Handler()).postDelayed(new FinishActivityRunnable(this), 2000L);
                return;
            } else {
                Button button = (Button)owner.owner.findCachedView(ViewIds.cancel);
                Intrinsics.checkExpressionValueIsNotNull(button, "cancel");
                button.setEnabled(true);
                Toaster.showError(owner.owner.getActivity(), owner.owner.stringResolver.getString("appointment.message.cancel_error"));
                return;
            }
        } else {
            return;
        }
    }
}
