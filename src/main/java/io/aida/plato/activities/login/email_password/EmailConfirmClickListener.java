/*
 * Forwards taps on the confirm button to EmailConfirmActivity.submitCode, which does the
 * validation and the request.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

class EmailConfirmClickListener implements View.OnClickListener {
    final EmailConfirmActivity activity;

    EmailConfirmClickListener(EmailConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitCode();
    }
}
