/*
 * Forwards a reset button click to submitReset, which checks all three fields before calling the
 * service.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.View;

class SubmitResetPinClickListener implements View.OnClickListener {
    final EmailResetPinActivity activity;

    SubmitResetPinClickListener(EmailResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReset();
    }
}
