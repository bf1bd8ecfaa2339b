/*
 * Forwards a tap on the login button to PhonePinLoginActivity.submitLogin, which validates both
 * fields before any request.
 */
package io.aida.plato.activities.login.phone_pin;

import android.view.View;

class PhonePinLoginClickListener implements View.OnClickListener {
    final PhonePinLoginActivity activity;

    PhonePinLoginClickListener(PhonePinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitLogin();
    }
}
