/*
 * Forwards sign-up button taps to EmailPasswordSignupActivity.submitSignup, which validates the
 * form, checks the domain and sends the request.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

class SignupClickListener implements View.OnClickListener {
    final EmailPasswordSignupActivity activity;

    SignupClickListener(EmailPasswordSignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitSignup();
    }
}
