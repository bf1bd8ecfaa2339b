/*
 * Skips login without any server request: it switches the overlay text to the skipping message,
 * shows the overlay, and calls returnToSplash.
 */
package io.aida.plato.activities.login.phone_pin;

import android.view.View;

class PhonePinLoginSkipListener implements View.OnClickListener {
    final PhonePinLoginActivity activity;

    PhonePinLoginSkipListener(PhonePinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayText.setText(activity.stringResolver.getString("login.labels.skipping_login"));
        activity.overlay.setVisibility(View.VISIBLE);
        activity.returnToSplash();
    }
}
