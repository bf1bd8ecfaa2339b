/*
 * Forwards a click to the activity's submitResetRequest, so a button tap takes the same path as
 * the keyboard Done action.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

class ResetRequestClickListener implements View.OnClickListener {

    final EmailRequestResetPasswordActivity activity;

    ResetRequestClickListener(EmailRequestResetPasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.submitResetRequest();
    }
}
