/*
 * Opens PhoneRequestResetPinActivity for the request-PIN button. It passes the level and whatever
 * is currently in the phone field, even an empty string, so the reset screen can prefill it. The
 * login screen then finishes, leaving the reset screen in its place.
 */
package io.aida.plato.activities.login.phone_pin;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class PhonePinLoginForgotPinListener implements View.OnClickListener {
    final PhonePinLoginActivity activity;

    PhonePinLoginForgotPinListener(PhonePinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhoneRequestResetPinActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", activity.level);
        builder.put("phone", activity.phoneField.getText().toString());
        builder.apply();
        activity.startActivity(intent);
        activity.finish();
    }
}
