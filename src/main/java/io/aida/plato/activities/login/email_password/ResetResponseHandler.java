/*
 * Handles the answer to submitting a new password: success returns to the splash flow through
 * returnToSplash, and failure hides the overlay and shows an error toast.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Toaster;

class ResetResponseHandler extends TimedResultCallback<Attendee> {

    final EmailResetPasswordActivity activity;

    ResetResponseHandler(EmailResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int statusCode, Attendee response) {
        if (success) {
            activity.returnToSplash();
        } else {
            activity.overlay.setVisibility(View.GONE);
            // A 403 status gets the locked message, and every other failure status shares the
            // generic reset error.
            if (statusCode == 403) {
                Toaster.showError(activity, activity.stringResolver.getString("reset_password.message.locked"));
            } else {
                Toaster.showError(activity, activity.stringResolver.getString("reset_password.message.error"));
            }
        }
    }
}
