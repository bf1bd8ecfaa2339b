/*
 * Handles the server's answer to a password reset request. On success it shows a confirmation
 * toast and moves to the reset screen. On failure it hides the busy overlay and shows an error
 * toast chosen by status code.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.util.Toaster;

class ResetRequestResponseHandler extends TimedResultCallback<Void> {

    final EmailRequestResetPasswordActivity activity;

    ResetRequestResponseHandler(EmailRequestResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int statusCode, Void response) {
        // The reset button is re-enabled first on every result, so the user can send the request
        // again whichever branch follows.
        activity.resetButton.setEnabled(true);
        if (success) {
            Toaster.showSuccess(activity, activity.stringResolver.getString("forgot_password.message.token_sent"));
            activity.openResetPasswordActivity();
        } else {
            activity.overlay.setVisibility(View.GONE);
            // A 403 gets the locked-account message, and any other failure status gets the generic
            // error.
            if (statusCode == 403) {
                Toaster.showError(activity, activity.stringResolver.getString("login.message.full_locked"));
            } else {
                Toaster.showError(activity, activity.stringResolver.getString("forgot_password.message.error"));
            }
        }
    }
}
