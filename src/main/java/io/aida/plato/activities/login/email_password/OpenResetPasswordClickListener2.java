package io.aida.plato.activities.login.email_password;

import android.view.View;

class OpenResetPasswordClickListener2 implements View.OnClickListener {

    final EmailRequestResetPasswordActivity activity;

    OpenResetPasswordClickListener2(EmailRequestResetPasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // A click submits the reset request; it does not open another screen.
        activity.submitResetRequest();
    }
}
