/*
 * Forwards a request button click to submitRequest, which validates the email and only then calls
 * the service.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.View;

class SubmitResetPinRequestClickListener implements View.OnClickListener {

    final EmailRequestResetPinActivity activity;

    SubmitResetPinRequestClickListener(EmailRequestResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRequest();
    }
}
