/*
 * On click, sends the user from the reset-request screen to the code entry screen without making a
 * request first.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.View;

class OpenResetPinClickListener implements View.OnClickListener {

    final EmailRequestResetPinActivity activity;

    OpenResetPinClickListener(EmailRequestResetPinActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.openResetPinScreen();
    }
}
