package io.aida.plato.activities.login.external;

import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.support.BaseSplashActivity;

/**
 * On success the overlay stays up while control returns to the splash. On failure the overlay is
 * hidden and the status code picks the message in showLoginError (403: locked).
 */
class ExternalLoginCallback extends TimedResultCallback<Attendee> {
    final BaseSplashActivity activity;
    final View overlay;

    ExternalLoginCallback(BaseSplashActivity activity, View overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public void onResult(boolean success, int statusCode, Attendee result) {
        if (success) {
            activity.returnToSplash();
        } else {
            overlay.setVisibility(View.GONE);
            activity.showLoginError(statusCode);
        }
    }
}
