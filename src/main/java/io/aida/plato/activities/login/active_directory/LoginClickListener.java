/*
 * Starts the login when its button is tapped, by calling OAuthLoginActivity's static acquireToken
 * on the activity it holds.
 */
package io.aida.plato.activities.login.active_directory;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    LoginClickListener(final OAuthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OAuthLoginActivity.acquireToken(this.activity);
    }

    final OAuthLoginActivity activity;
}
