/*
 * Opens the signup screen from the start screen, passing level3.
 */
package io.aida.plato.activities.login.email_password;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class OpenSignupClickListener implements View.OnClickListener {
    final EmailPasswordStartActivity activity;

    OpenSignupClickListener(EmailPasswordStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EmailPasswordSignupActivity.class);

        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", activity.level3);
        intentBuilder.apply();

        // The start screen is not finished, so Back from signup returns to it.
        activity.startActivity(intent);
    }
}
