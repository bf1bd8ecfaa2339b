/*
 * Calls submitReset when the keyboard's Done action fires on the new PIN field; other actions do
 * nothing here.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitResetPinEditorListener implements TextView.OnEditorActionListener {
    final EmailResetPinActivity activity;

    SubmitResetPinEditorListener(EmailResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitReset();
        }
        // False lets the framework still apply its default handling of the action.
        return false;
    }
}
