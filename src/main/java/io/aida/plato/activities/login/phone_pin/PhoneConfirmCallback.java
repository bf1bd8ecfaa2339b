/*
 * Handles the server's answer to a phone confirmation. On success it asks the activity to return
 * to the splash flow. On failure it hides the activity's overlay so the form can be used again,
 * then shows a toast: status 403 picks the message under the locked key, and any other failure
 * code picks the generic error.
 */
package io.aida.plato.activities.login.phone_pin;

import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Toaster;

class PhoneConfirmCallback extends TimedResultCallback<Attendee> {
    final PhoneConfirmActivity activity;

    PhoneConfirmCallback(PhoneConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int status_code, Attendee result) {
        if (success) {
            activity.returnToSplash();
        } else {
            activity.overlay.setVisibility(View.GONE);
            if (status_code == 403) {
                Toaster.show(activity, activity.stringResolver.getString("confirm_email.message.locked"));
            } else {
                Toaster.show(activity, activity.stringResolver.getString("confirm_email.message.error"));
            }
        }
    }
}
