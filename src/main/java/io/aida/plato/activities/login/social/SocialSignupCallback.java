package io.aida.plato.activities.login.social;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;

/**
 * On success the overlay stays up while control returns to the splash; a failure hides it and
 * shows the login error for the status code.
 */
class SocialSignupCallback extends TimedResultCallback<Attendee> {
    final PublicLoginActivity activity;

    SocialSignupCallback(PublicLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int statusCode, Attendee result) {
        if (success) {
            activity.returnToSplash();
        } else {
            activity.showError(statusCode);
        }
    }
}
