/*
 * Reacts to the phone-and-PIN login result. A confirmed account goes straight back to the splash
 * flow. An unconfirmed one gets a toast saying a code was sent and moves to PhoneConfirmActivity
 * with the same level and phone number. The login screen is then finished, so it leaves the back
 * stack. On failure the overlay is hidden and the status code is passed to the activity's
 * showLoginError.
 */
package io.aida.plato.activities.login.phone_pin;

import android.content.Intent;
import android.view.View;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

class PhonePinLoginCallback extends TimedResultCallback<Attendee> {
    final PhonePinLoginActivity activity;
    final String phone;

    PhonePinLoginCallback(PhonePinLoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResult(boolean success, int status_code, Attendee result) {
        if (success) {
            if (result.isConfirmed()) {
                activity.returnToSplash();
            } else {
                Toaster.show(activity, activity.stringResolver.getString("login.message.code_sent_phone"));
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
            activity.showLoginError(status_code);
        }
    }
}
