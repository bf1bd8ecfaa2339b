package io.aida.plato.activities.login.phone_pin;

import android.view.View;

/**
 * "Enter code": moves on to code entry without sending a new request, for a code already received.
 */
class ResetPinRequestRetryClickListener implements View.OnClickListener {
    final PhoneRequestResetPinActivity activity;

    ResetPinRequestRetryClickListener(PhoneRequestResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openResetPin();
    }
}
