/*
 * Skips login from the login screen: it relabels the overlay to say login is being skipped, shows
 * it, then returns to the splash flow.
 */
package io.aida.plato.activities.login.email_password;

import android.view.View;

class SkipLoginClickListener implements View.OnClickListener {
    final EmailPasswordLoginActivity activity;

    SkipLoginClickListener(EmailPasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.overlayText.setText(activity.stringResolver.getString("login.labels.skipping_login"));
        activity.overlay.setVisibility(View.VISIBLE);
        activity.returnToSplash();
    }
}
