/*
 * Opens the having-trouble support dialog for the login activity's level when the support button
 * is clicked.
 */
package io.aida.plato.activities.login.social;

import android.view.View;

import io.aida.plato.support.HavingTroubleDialog;

class ContactSupportClickListener implements View.OnClickListener {
    final PublicLoginActivity activity;

    ContactSupportClickListener(PublicLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HavingTroubleDialog.show(activity, activity.level);
    }
}
