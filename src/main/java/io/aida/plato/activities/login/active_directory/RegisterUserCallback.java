/*
 * Ends the AD login chain: on success it sends OAuthLoginActivity back to the splash screen,
 * otherwise it shows the login error, which hides the overlay and toasts. The returned Attendee
 * and the status code are not used.
 */
package io.aida.plato.activities.login.active_directory;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;

public final class RegisterUserCallback extends TimedResultCallback<Attendee> {
    final PhotoUploadCallback parent;

    RegisterUserCallback(final PhotoUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, int statusCode, Attendee data) {
        if (success) {
            // parent.parent.parent runs PhotoUploadCallback to UserInfoCallback to
            // OAuthLoginCallback, whose activity field is the login screen.
            OAuthLoginActivity.returnToSplash(parent.parent.parent.activity);
        } else {
            parent.parent.parent.activity.showLoginError();
        }

    }
}
