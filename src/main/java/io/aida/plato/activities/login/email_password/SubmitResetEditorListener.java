/*
 * Calls submitReset on the reset-password activity when the field's keyboard action is Done; it
 * ignores any other action ID.
 */
package io.aida.plato.activities.login.email_password;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitResetEditorListener implements TextView.OnEditorActionListener {

    final EmailResetPasswordActivity activity;

    SubmitResetEditorListener(EmailResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitReset();
        }
        // False keeps the action unconsumed, so the framework's default handling still happens.
        return false;
    }
}
