/*
 * Forwards a tap on the signup button to PhonePinSignupActivity.submitSignup, where all validation
 * happens.
 */
package io.aida.plato.activities.login.phone_pin;

import android.view.View;

class PhonePinSignupClickListener implements View.OnClickListener {
    final PhonePinSignupActivity activity;

    PhonePinSignupClickListener(PhonePinSignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSignup();
    }
}
