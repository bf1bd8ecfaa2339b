/*
 * Handles the signup response in the same way as LoginCallback. A confirmed account goes back to
 * splash. An unconfirmed one gets a code-sent toast and moves to EmailConfirmActivity with the
 * email. A failure hides the overlay and shows a generic error.
 */
package io.aida.plato.activities.login.email_password;

import android.content.Intent;
import android.view.View;

import io.aida.plato.model.Attendee;
import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

class SignupCallback extends TimedResultCallback<Attendee> {
    final EmailPasswordSignupActivity activity;
    final String email;

    SignupCallback(EmailPasswordSignupActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onResult(boolean success, int responseCode, Attendee result) {
        // The button is restored before branching, undoing what submitSignup did, so it works
        // again on both success and failure.
        activity.signUpButton.setEnabled(true);
        activity.signUpButton.setAlpha(1.0f);
        if (success) {
            if (result.isConfirmed()) {
                activity.returnToSplash();
            } else {
                Toaster.showSuccess(activity, activity.stringResolver.getString("sign_up.message.code_sent"));
                Intent intent = new Intent(activity, EmailConfirmActivity.class);
                IntentBuilder intentBuilder = new IntentBuilder(intent);
                intentBuilder.put("level", activity.level3);
                intentBuilder.put("email", email);
                intentBuilder.apply();
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            activity.overlay.setVisibility(View.GONE);
            // The response code is not used here, so every failure shares one message.
            Toaster.showError(activity, activity.stringResolver.getString("sign_up.message.error"));
        }
    }
}
