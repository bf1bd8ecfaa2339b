/*
 * Skip button of an external login screen: shows the overlay with the skipping message, then
 * returns to the splash without signing in.
 */
package io.aida.plato.activities.login.external;

import android.view.View;
import android.widget.TextView;

import io.aida.plato.support.BaseSplashActivity;

class SkipExternalLoginClickListener implements View.OnClickListener {
    final BaseSplashActivity activity;
    final View overlay;
    final TextView overlayText;

    SkipExternalLoginClickListener(BaseSplashActivity activity, View overlay, TextView overlayText) {
        this.activity = activity;
        this.overlay = overlay;
        this.overlayText = overlayText;
    }

    @Override
    public void onClick(View v) {
        // The text changes before the overlay appears, so the overlay never shows its earlier
        // text.
        overlayText.setText(activity.stringResolver.getString("login.labels.skipping_login"));
        overlay.setVisibility(View.VISIBLE);
        activity.returnToSplash();
    }
}
