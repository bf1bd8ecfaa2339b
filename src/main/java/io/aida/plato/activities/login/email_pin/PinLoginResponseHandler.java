/*
 * Receives the PIN login result. Success returns to splash with the overlay still up; failure
 * hides the overlay and passes the status code to the activity's showLoginError.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;

class PinLoginResponseHandler extends TimedResultCallback<Attendee> {

    final EmailPinLoginActivity activity;

    PinLoginResponseHandler(EmailPinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int statusCode, Attendee response) {
        if (success) {
            activity.returnToSplash();
        } else {
            activity.overlay.setVisibility(View.GONE);
            activity.showLoginError(statusCode);
        }
    }
}
