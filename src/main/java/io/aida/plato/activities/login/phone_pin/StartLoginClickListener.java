package io.aida.plato.activities.login.phone_pin;

import android.view.View;

/**
 * Opens login as a child of the start screen, so the login screen hides its skip button.
 */
class StartLoginClickListener implements View.OnClickListener {
    final PhonePinStartActivity activity;

    StartLoginClickListener(PhonePinStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLogin(true);
    }
}
