/*
 * Reports the outcome of creating slots from NewSlotFragment: success shows a toast and finishes
 * the hosting activity, while failures show an error toast and keep the form open.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.ActivityList;
import io.aida.plato.util.Toaster;

public final class NewSlotResultCallback extends TimedResultCallback<ActivityList> {
    final NewSlotFragment owner;

    @Override
    public void onResult(boolean z, int i, ActivityList activityList) {
        if (z) {
            Toaster.showSuccess(this.owner.getActivity(), this.owner.stringResolver.getString("new_slot.message.success"));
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

    NewSlotResultCallback(NewSlotFragment slotFragment) {
        this.owner = slotFragment;
    }
}
