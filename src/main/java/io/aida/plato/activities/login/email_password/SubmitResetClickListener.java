/*
 * Routes a click to EmailResetPasswordActivity.submitReset, the same entry point that the editor
 * Done listener uses for keyboard submission.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

class SubmitResetClickListener implements View.OnClickListener {

    final EmailResetPasswordActivity activity;

    SubmitResetClickListener(EmailResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReset();
    }
}
