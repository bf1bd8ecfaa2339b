/*
 * Sends any click on the view it is set on to the activity's attemptLogin, whichever view was
 * clicked.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

final class LoginButtonListener implements View.OnClickListener {
    final TMLoginActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.attemptLogin();
    }
    LoginButtonListener(TMLoginActivity activity) {
        this.activity = activity;
    }
}
