/*
 * Forwards a tap on the confirm button to PhoneConfirmActivity.verifyCode, which does the
 * validation and sends the request.
 */
package io.aida.plato.activities.login.phone_pin;

import android.view.View;

class PhoneConfirmClickListener implements View.OnClickListener {
    final PhoneConfirmActivity activity;

    PhoneConfirmClickListener(PhoneConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyCode();
    }
}
