/*
 * Handles the signup result. The signup button is re-enabled and returned to full opacity first,
 * on success and failure alike. A confirmed account returns to the splash flow. An unconfirmed one
 * gets a success toast about the code sent to the phone, moves to PhoneConfirmActivity with the
 * level and phone, and the signup screen finishes. On failure the overlay is hidden and a generic
 * signup error toast is shown; the status code is not used.
 */
package io.aida.plato.activities.login.phone_pin;

import android.content.Intent;
import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

class PhonePinSignupCallback extends TimedResultCallback<Attendee> {
    final PhonePinSignupActivity activity;
    final String phone;

    PhonePinSignupCallback(PhonePinSignupActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResult(boolean success, int status_code, Attendee result) {
        activity.signupButton.setEnabled(true);
        activity.signupButton.setAlpha(1);
        if (success) {
            if (result.isConfirmed()) {
                activity.returnToSplash();
            } else {
                Toaster.showSuccess(activity, activity.stringResolver.getString("sign_up.message.code_sent_phone"));
                Intent intent = new Intent(activity, PhoneConfirmActivity.class);
                IntentBuilder builder = new IntentBuilder(intent);
                builder.put("level", activity.level);
                builder.put("phone", phone);
                builder.apply();
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            activity.overlay.setVisibility(View.GONE);
            Toaster.show(activity, activity.stringResolver.getString("sign_up.message.error"));
        }
    }
}
