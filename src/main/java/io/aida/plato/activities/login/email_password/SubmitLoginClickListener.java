/*
 * Opens the login screen through the start activity when its view is clicked, passing true to
 * openLoginActivity.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

class SubmitLoginClickListener implements View.OnClickListener {

    final EmailPasswordStartActivity activity;

    SubmitLoginClickListener(EmailPasswordStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLoginActivity(true);
    }
}
