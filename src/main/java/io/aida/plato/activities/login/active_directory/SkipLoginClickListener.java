/*
 * Skips sign-in: on tap it sets the overlay text to the localized skipping label, shows the
 * overlay and returns the activity to the splash screen. Both views come from findCachedView, so
 * the listener uses the activity's view cache.
 */
package io.aida.plato.activities.login.active_directory;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.rics.india.R;

final class SkipLoginClickListener implements View.OnClickListener {
    SkipLoginClickListener(final OAuthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        TextView overlayText = (TextView) this.activity.findCachedView(R.id.overlay_text);
        overlayText.setText(OAuthLoginActivity.getStringResolver(this.activity).getString("login.labels.skipping_login"));
        RelativeLayout overlay = (RelativeLayout) this.activity.findCachedView(R.id.overlay);
        overlay.setVisibility(View.VISIBLE);
        OAuthLoginActivity.returnToSplash(this.activity);
    }

    final OAuthLoginActivity activity;


}
