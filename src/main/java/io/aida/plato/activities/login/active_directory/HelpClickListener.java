/*
 * Opens the having-trouble dialog for the login screen, passing the activity and the organisation
 * key it reads through OAuthLoginActivity's static getLevel accessor.
 */
package io.aida.plato.activities.login.active_directory;

import android.view.View;

import io.aida.plato.support.HavingTroubleDialog;

final class HelpClickListener implements View.OnClickListener {
    HelpClickListener(final OAuthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OAuthLoginActivity activity = this.activity;
        HavingTroubleDialog.show(activity, OAuthLoginActivity.getLevel(activity));
    }

    final OAuthLoginActivity activity;
}
