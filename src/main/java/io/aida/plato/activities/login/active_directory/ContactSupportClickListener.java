/*
 * Click handler that opens the having-trouble support dialog over the open-login activity, passing
 * that activity's level value along with it.
 */
package io.aida.plato.activities.login.active_directory;

import android.view.View;

import io.aida.plato.support.HavingTroubleDialog;

final class ContactSupportClickListener implements View.OnClickListener {
    final OpenLoginActivity activity;

    @Override
    public final void onClick(View view) {
        OpenLoginActivity activity = this.activity;
        HavingTroubleDialog.show(activity, activity.level);
    }

    ContactSupportClickListener(OpenLoginActivity activity) {
        this.activity = activity;
    }
}
