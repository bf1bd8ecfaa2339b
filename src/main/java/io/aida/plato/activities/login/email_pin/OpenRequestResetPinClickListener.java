/*
 * Starts the PIN reset request screen from the login screen, passing on the activity's level and
 * whatever email is typed, so the next screen can prefill it.
 */
package io.aida.plato.activities.login.email_pin;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class OpenRequestResetPinClickListener implements View.OnClickListener {

    final EmailPinLoginActivity activity;

    OpenRequestResetPinClickListener(EmailPinLoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EmailRequestResetPinActivity.class);

        IntentBuilder intentBuilder = new IntentBuilder(intent);

        intentBuilder.put("level", activity.level);
        intentBuilder.put("email", activity.emailField.getText().toString());
        intentBuilder.apply();

        // The login activity is not finished, so pressing back returns to it.
        activity.startActivity(intent);
    }
}
