package io.aida.plato.activities.login.phone_pin;

import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Toaster;

/**
 * A successful reset signs the user in, so control returns to the splash with the overlay still
 * up. A 403 gets the locked message, every other failure the generic reset error.
 */
class ResetPinCallback extends TimedResultCallback<Attendee> {
    final PhoneResetPinActivity activity;

    ResetPinCallback(PhoneResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int statusCode, Attendee result) {
        if (success) {
            activity.returnToSplash();
        } else {
            activity.overlay.setVisibility(View.GONE);
            if (statusCode == 403) {
                Toaster.showError(activity, activity.stringResolver.getString("reset_pin.message.locked"));
            } else {
                Toaster.showError(activity, activity.stringResolver.getString("reset_pin.message.error"));
            }
        }
    }
}
