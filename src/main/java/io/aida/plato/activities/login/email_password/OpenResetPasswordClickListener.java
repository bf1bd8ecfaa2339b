/*
 * Opens the reset-request screen from login, prefilling it with the current email text, and
 * finishes the login screen.
 */
package io.aida.plato.activities.login.email_password;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class OpenResetPasswordClickListener implements View.OnClickListener {
    final EmailPasswordLoginActivity activity;

    OpenResetPasswordClickListener(EmailPasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                EmailRequestResetPasswordActivity.class);

        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", activity.level3);
        // The text is passed even when blank; the reset screen then shows it unchanged.
        intentBuilder.put("email", activity.emailInput.getText().toString());
        intentBuilder.apply();

        activity.startActivity(intent);
        activity.finish();
    }
}
