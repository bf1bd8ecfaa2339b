/*
 * Opens the having-trouble support dialog on click, passing the login activity and its level. The
 * level is read when the click happens, not when the listener is built.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.View;

import io.aida.plato.support.HavingTroubleDialog;

class ContactSupportClickListener implements View.OnClickListener {

    final EmailPinLoginActivity activity;

    ContactSupportClickListener(EmailPinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HavingTroubleDialog.show(activity, activity.level);
    }
}
