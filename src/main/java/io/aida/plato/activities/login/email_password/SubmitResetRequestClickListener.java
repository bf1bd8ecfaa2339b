/*
 * Moves straight to the reset-password screen on click. It skips submitResetRequest, unlike
 * ResetRequestClickListener, which sends a request first.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

class SubmitResetRequestClickListener implements View.OnClickListener {

    final EmailRequestResetPasswordActivity activity;

    SubmitResetRequestClickListener(EmailRequestResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openResetPasswordActivity();
    }
}
