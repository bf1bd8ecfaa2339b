/*
 * Click handler for skipping login on the email-pin screen. It sets the overlay text to the
 * translated skipping-login label, shows the overlay and then returns to the splash screen through
 * the activity's skipLogin bridge.
 */
package io.aida.plato.activities.login.email_otp;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

final class EmailOtpSkipLoginClickListener implements View.OnClickListener {
    final EmailOtpLoginActivity activity;

    @Override
    public final void onClick(View view) {
        // Views come through the activity's getCachedView and share its cache with the activity's
        // own lookups.
        View cachedView = this.activity.getCachedView(ViewIds.overlay_text);
        if (cachedView != null) {
            ((TextView)cachedView).setText(EmailOtpLoginActivity.getTranslator(this.activity).getString("login.labels.skipping_login"));
            cachedView = this.activity.getCachedView(ViewIds.overlay);
            // A missing overlay or overlay text view ends in a thrown exception before login is
            // skipped.
            if (cachedView != null) {
                ((RelativeLayout)cachedView).setVisibility(View.VISIBLE);
                // Nothing here hides the overlay again; it stays visible while the splash steps
                // run.
                EmailOtpLoginActivity.skipLogin(this.activity);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    EmailOtpSkipLoginClickListener(EmailOtpLoginActivity activity) {
        this.activity = activity;
    }
}
