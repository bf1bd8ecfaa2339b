/*
 * Calls the activity's submitResetRequest when the keyboard's Done action fires in a text field it
 * is attached to; it ignores every other action ID.
 */
package io.aida.plato.activities.login.email_password;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class OpenResetPasswordEditorListener implements TextView.OnEditorActionListener {

    final EmailRequestResetPasswordActivity activity;

    OpenResetPasswordEditorListener(EmailRequestResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitResetRequest();
        }
        // Returning false leaves the action unconsumed, so the framework still applies its default
        // handling for it.
        return false;
    }
}
