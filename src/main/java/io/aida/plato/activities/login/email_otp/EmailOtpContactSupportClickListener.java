/*
 * Click handler that opens the having-trouble support dialog over the email-pin login activity,
 * passing the organisation key read through the activity's getSettings bridge.
 */
package io.aida.plato.activities.login.email_otp;

import android.view.View;

import io.aida.plato.support.HavingTroubleDialog;

final class EmailOtpContactSupportClickListener implements View.OnClickListener {
    final EmailOtpLoginActivity activity;

    @Override
    public final void onClick(View view) {
        EmailOtpLoginActivity activity = this.activity;
        HavingTroubleDialog.show(activity, EmailOtpLoginActivity.getSettings(activity));
    }

    EmailOtpContactSupportClickListener(EmailOtpLoginActivity activity) {
        this.activity = activity;
    }
}
