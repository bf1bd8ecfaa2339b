/*
 * Handles the answer to a PIN reset code request. Success shows the token-sent toast and opens the
 * code entry screen, which also finishes the request screen. Failure hides the overlay and shows
 * one generic error toast; no status code is checked, unlike in the PIN reset handler.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.util.Toaster;

class ResetPinRequestResponseHandler extends TimedResultCallback<Void> {
    final EmailRequestResetPinActivity activity;

    ResetPinRequestResponseHandler(EmailRequestResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int statusCode, Void response) {
        if (success) {
            Toaster.showSuccess(activity, activity.stringResolver.getString("forgot_pin.message.token_sent"));
            activity.openResetPinScreen();
        } else {
            activity.overlay.setVisibility(View.GONE);
            Toaster.showError(activity, activity.stringResolver.getString("forgot_pin.message.error"));
        }
    }
}
