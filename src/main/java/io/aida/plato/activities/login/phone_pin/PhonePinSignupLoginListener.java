/*
 * Switches from signup to PhonePinLoginActivity, passing the level and isChild set to true, which
 * makes the login screen hide its skip button. The signup screen finishes, so it is not left
 * underneath the login screen.
 */
package io.aida.plato.activities.login.phone_pin;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class PhonePinSignupLoginListener implements View.OnClickListener {
    final PhonePinSignupActivity activity;

    PhonePinSignupLoginListener(PhonePinSignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhonePinLoginActivity.class);
        IntentBuilder ib = new IntentBuilder(intent);
        ib.put("level", activity.level);
        ib.put("isChild", true);
        ib.apply();
        activity.startActivity(intent);
        activity.finish();
    }
}
