package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.AppConfig;

/**
 * Organiser accounts are made on the web: opens the server's site in the browser.
 */
final class SignUpClickListener implements View.OnClickListener {
    final TMLoginActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.INSTANCE.getBaseUrl())));
    }

    SignUpClickListener(TMLoginActivity activity) {
        this.activity = activity;
    }
}
