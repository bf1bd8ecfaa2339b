/*
 * Handles the server's answer to an email-confirmation request. Success returns to the splash
 * flow. Failure removes the overlay and shows an error toast, with a distinct message when the
 * response code is 403 Forbidden.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Toaster;

import java.net.HttpURLConnection;

class EmailConfirmCallback extends TimedResultCallback<Attendee> {
    final EmailConfirmActivity activity;

    EmailConfirmCallback(EmailConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int responseCode, Attendee result) {
        if (success) {
            activity.returnToSplash();
        } else {
            activity.overlay.setVisibility(View.GONE);
            // 403 gets its own "locked" message; any other failure code falls to the generic
            // error.
            if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                Toaster.showError(activity, activity.stringResolver.getString("confirm_email.message.locked"));
            } else {
                Toaster.showError(activity, activity.stringResolver.getString("confirm_email.message.error"));
            }
        }
    }
}
