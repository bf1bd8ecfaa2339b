/*
 * Forwards a login button click to submitLogin, which validates the fields before any request is
 * sent.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.View;

class SubmitPinLoginClickListener implements View.OnClickListener {

    final EmailPinLoginActivity activity;

    SubmitPinLoginClickListener(EmailPinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitLogin();
    }
}
