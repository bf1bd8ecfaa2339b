/*
 * Click handler for the login screen's contact-support button: it shows HavingTroubleDialog for
 * that activity, passing along the activity's level3 value.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

import io.aida.plato.support.HavingTroubleDialog;

class ContactSupportClickListener implements View.OnClickListener {
    final EmailPasswordLoginActivity activity;

    ContactSupportClickListener(EmailPasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HavingTroubleDialog.show(activity, activity.level3);
    }
}
