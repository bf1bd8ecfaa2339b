package io.aida.plato.activities.my_calendar;

import android.app.Activity;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Event;
import io.aida.plato.util.Toaster;

/**
 * Handles the result of the slot request made after the user confirms a delete. owner.owner.owner
 * walks back to the MySlotFragment.
 */
public final class DeleteResultCallback extends Callback<Event> {
    final ConfirmDeleteCallback owner;

    @Override
    public void onResult(boolean z, Event event) {
        // On success the hosting activity is closed. On failure only an error toast is shown and
        // the screen stays open.
        if (z) {
            Toaster.showSuccess(this.owner.owner.owner.getActivity(), MySlotFragment.access$getPresenter(this.owner.owner.owner).a("appointment.message.delete_success"));
            Activity activity = this.owner.owner.owner.getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        Toaster.showError(this.owner.owner.owner.getActivity(), MySlotFragment.access$getPresenter(this.owner.owner.owner).a("appointment.message.delete_error"));
    }

    DeleteResultCallback(ConfirmDeleteCallback confirmDeleteCallback) {
        this.owner = confirmDeleteCallback;
    }
}
