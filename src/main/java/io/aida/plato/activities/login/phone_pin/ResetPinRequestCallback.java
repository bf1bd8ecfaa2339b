package io.aida.plato.activities.login.phone_pin;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

/**
 * On success the code is on its way and code entry opens with the typed phone. Any failure hides
 * the overlay and shows one error.
 */
class ResetPinRequestCallback extends Callback<Void> {
    final PhoneRequestResetPinActivity activity;

    ResetPinRequestCallback(PhoneRequestResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Void result) {
        if (success) {
            Toaster.showSuccess(activity, activity.stringResolver.getString("forgot_pin.message.token_sent"));
            activity.openResetPin();
        } else {
            activity.overlay.setVisibility(View.GONE);
            Toaster.showError(activity, activity.stringResolver.getString("forgot_pin.message.error"));
        }
    }
}
