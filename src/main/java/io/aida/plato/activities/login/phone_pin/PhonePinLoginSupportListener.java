/*
 * Opens the having-trouble dialog for the support button, passing the activity and its level; the
 * login form itself is left untouched.
 */
package io.aida.plato.activities.login.phone_pin;

import android.view.View;

import io.aida.plato.support.HavingTroubleDialog;

class PhonePinLoginSupportListener implements View.OnClickListener {
    final PhonePinLoginActivity activity;

    PhonePinLoginSupportListener(PhonePinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HavingTroubleDialog.show(activity, activity.level);
    }
}
