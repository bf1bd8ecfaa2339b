/*
 * Handles the login response. A confirmed attendee returns to the splash flow. An unconfirmed one
 * sees a code-sent toast and moves to EmailConfirmActivity with the email. On failure the overlay
 * is hidden and the login screen reports the response code.
 */
package io.aida.plato.activities.login.email_password;

import android.content.Intent;
import android.view.View;

import io.aida.plato.model.Attendee;
import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

class LoginCallback extends TimedResultCallback<Attendee> {
    final EmailPasswordLoginActivity activity;
    /**
     * Email exactly as typed, forwarded so the confirm screen can send it with the code.
     */
    final String email;

    LoginCallback(EmailPasswordLoginActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onResult(boolean success, int responseCode, Attendee result) {
        if (success) {
            // result is read only on success, where it has to be non-null.
            if (result.isConfirmed()) {
                activity.returnToSplash();
            } else {
                Toaster.showSuccess(activity, activity.stringResolver.getString("login.message.code_sent"));
                Intent intent = new Intent(activity, EmailConfirmActivity.class);
                IntentBuilder intentBuilder = new IntentBuilder(intent);
                intentBuilder.put("level", activity.level3);
                intentBuilder.put("email", email);
                intentBuilder.apply();
                activity.startActivity(intent);
                // The login screen closes once the confirm screen has been started.
                activity.finish();
            }
        } else {
            activity.overlay.setVisibility(View.GONE);
            activity.showLoginError(responseCode);
        }
    }
}
