/*
 * Click handler for skipping login on the open-login activity. It sets the overlay text to the
 * translated skipping-login label, shows the overlay and then returns to the splash screen.
 */
package io.aida.plato.activities.login.active_directory;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

final class OpenLoginSkipClickListener implements View.OnClickListener {
    final OpenLoginActivity activity;

    @Override
    public final void onClick(View view) {
        TextView overlayText = this.activity.overlayText;
        if (overlayText != null) {
            overlayText.setText(this.activity.stringResolver.getString("login.labels.skipping_login"));
            View overlay = this.activity.overlay;
            if (overlay != null) {
                overlay.setVisibility(View.VISIBLE);
                this.activity.returnToSplash();
                return;
            }
        }

        // Reached when the overlay text or the overlay view is null; it throws, so login is not
        // skipped.
        Intrinsics.throwNpe();
        throw null;
    }

    OpenLoginSkipClickListener(OpenLoginActivity activity) {
        this.activity = activity;
    }
}
