/*
 * Hands a click on the Facebook button to loginWithFacebook, which shows the overlay and starts
 * Facebook's sign-in.
 */
package io.aida.plato.activities.login.social;

import android.view.View;

class FacebookLoginClickListener implements View.OnClickListener {
    final PublicLoginActivity activity;

    FacebookLoginClickListener(PublicLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginWithFacebook();
    }
}
