package io.aida.plato.activities.login.phone_pin;

import android.view.View;

/**
 * Same path as the keyboard's Done action on the PIN field. All checks are in submitReset.
 */
class ResetPinClickListener implements View.OnClickListener {
    final PhoneResetPinActivity activity;

    ResetPinClickListener(PhoneResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReset();
    }
}
