package io.aida.plato.activities.login.phone_pin;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

/**
 * Opens the phone signup screen with the level only. The start screen stays, so Back returns to it.
 */
class StartSignupClickListener implements View.OnClickListener {
    final PhonePinStartActivity activity;

    StartSignupClickListener(PhonePinStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhonePinSignupActivity.class);
        IntentBuilder ib = new IntentBuilder(intent);
        ib.put("level", activity.level);
        ib.apply();
        activity.startActivity(intent);
    }
}
