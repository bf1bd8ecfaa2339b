/*
 * Forwards login button taps to EmailPasswordLoginActivity.submitLogin, which validates the input
 * and starts the request.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final EmailPasswordLoginActivity activity;

    LoginClickListener(EmailPasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitLogin();
    }
}
