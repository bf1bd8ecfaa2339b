/*
 * Handles the answer to a PIN reset: success returns to splash, and failure hides the overlay and
 * shows an error toast.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Toaster;

class ResetPinResponseHandler extends TimedResultCallback<Attendee> {
    final EmailResetPinActivity activity;

    ResetPinResponseHandler(EmailResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int statusCode, Attendee response) {
        if (success) {
            activity.returnToSplash();
        } else {
            activity.overlay.setVisibility(View.GONE);

            // A 403 maps to the locked message; every other failure status, including unexpected
            // ones, uses the generic reset error.
            if (statusCode == 403) {
                Toaster.showError(activity, activity.stringResolver.getString("reset_pin.message.locked"));
            } else {
                Toaster.showError(activity, activity.stringResolver.getString("reset_pin.message.error"));
            }
        }
    }
}
