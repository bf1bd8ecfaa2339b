/*
 * Reports the outcome of a slot request sent from NewSlotFragment; it is the counterpart of
 * NewSlotResultCallback for a single Appointment result.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;

import io.aida.plato.model.Appointment;
import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.util.Toaster;

public final class SlotRequestResultCallback extends TimedResultCallback<Appointment> {
    final NewSlotFragment owner;

    @Override
    public void onResult(boolean z, int i, Appointment appointment) {
        // Success shows the slot_request success toast and finishes the activity; failures reuse
        // the new_slot messages, with 409 mapped to the validation text and any other status to
        // the generic error.
        if (z) {
            Toaster.showSuccess(this.owner.getActivity(), this.owner.stringResolver.getString("slot_request.message.success"));
            Activity activity = this.owner.getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (i == 409) {
            Toaster.showError(this.owner.getActivity(), this.owner.stringResolver.getString("new_slot.message.validation"));
        } else {
            Toaster.showError(this.owner.getActivity(), this.owner.stringResolver.getString("new_slot.message.error"));
        }
    }

    SlotRequestResultCallback(NewSlotFragment slotFragment) {
        this.owner = slotFragment;
    }
}
