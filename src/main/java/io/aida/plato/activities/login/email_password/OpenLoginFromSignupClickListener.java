/*
 * Moves from the signup screen to the login screen and closes signup, passing level3 along.
 */
package io.aida.plato.activities.login.email_password;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class OpenLoginFromSignupClickListener implements View.OnClickListener {
    final EmailPasswordSignupActivity activity;

    OpenLoginFromSignupClickListener(EmailPasswordSignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EmailPasswordLoginActivity.class);

        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", activity.level3);
        // isChild true makes the login screen hide its skip button and center the reset button.
        intentBuilder.put("isChild", true);
        intentBuilder.apply();

        activity.startActivity(intent);
        activity.finish();
    }
}
