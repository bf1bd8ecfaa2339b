package io.aida.plato.activities.login.social;

import android.view.View;

/**
 * Swaps the overlay text to the skipping message before showing it, then returns to the splash
 * without signing in.
 */
class SkipLoginClickListener implements View.OnClickListener {
    final PublicLoginActivity activity;

    SkipLoginClickListener(PublicLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayText.setText(activity.stringResolver.getString("login.labels.skipping_login"));
        activity.overlay.setVisibility(View.VISIBLE);
        activity.returnToSplash();
    }
}
