/*
 * Click handler for the request-pin button. It calls the activity's requestOtp bridge, which
 * validates the email field and sends the pin request.
 */
package io.aida.plato.activities.login.email_otp;

import android.view.View;

final class RequestOtpClickListener implements View.OnClickListener {
    final EmailOtpLoginActivity activity;

    @Override
    public final void onClick(View view) {
        EmailOtpLoginActivity.requestOtp(this.activity);
    }

    RequestOtpClickListener(EmailOtpLoginActivity activity) {
        this.activity = activity;
    }
}
