package io.aida.plato.activities.login.phone_pin;

import android.view.View;

/**
 * Same path as the keyboard's Done action on the phone field. All checks are in requestReset.
 */
class ResetPinRequestClickListener implements View.OnClickListener {
    final PhoneRequestResetPinActivity activity;

    ResetPinRequestClickListener(PhoneRequestResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestReset();
    }
}
