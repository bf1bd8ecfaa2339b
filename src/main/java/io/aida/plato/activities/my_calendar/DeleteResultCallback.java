/*
 * Reports the result of the request started by ConfirmDeleteCallback, reaching the slot fragment
 * through the chain of owner fields: this callback, then the listener, then the fragment.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;

import io.aida.plato.api.Callback;
import io.aida.plato.model.MeetingSlot;
import io.aida.plato.util.Toaster;

public final class DeleteResultCallback extends Callback<MeetingSlot> {
    final ConfirmDeleteCallback owner;

    @Override
    public void onResult(boolean z, MeetingSlot event) {
        // On success a toast is shown and the hosting activity is finished, closing the slot
        // screen; on failure the screen stays open with an error toast.
        if (z) {
            Toaster.showSuccess(this.owner.owner.owner.getActivity(), this.owner.owner.owner.stringResolver.getString("appointment.message.delete_success"));
            Activity activity = this.owner.owner.owner.getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        Toaster.showError(this.owner.owner.owner.getActivity(), this.owner.owner.owner.stringResolver.getString("appointment.message.delete_error"));
    }

    DeleteResultCallback(ConfirmDeleteCallback confirmDeleteCallback) {
        this.owner = confirmDeleteCallback;
    }
}
