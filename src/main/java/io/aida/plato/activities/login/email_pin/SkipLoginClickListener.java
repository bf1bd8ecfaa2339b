/*
 * Lets the user bypass login: it switches the overlay text to the skipping message, shows the
 * overlay, then returns control to splash.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.View;

class SkipLoginClickListener implements View.OnClickListener {

    final EmailPinLoginActivity activity;

    SkipLoginClickListener(EmailPinLoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.overlayText.setText(activity.stringResolver.getString("login.labels.skipping_login"));
        activity.overlay.setVisibility(View.VISIBLE);
        activity.returnToSplash();
    }
}
