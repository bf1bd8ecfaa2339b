/*
 * Sends the PIN reset request when Done is pressed on the email field's keyboard, the same as
 * tapping the request button.
 */
package io.aida.plato.activities.login.email_pin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitResetPinRequestEditorListener implements TextView.OnEditorActionListener {

    final EmailRequestResetPinActivity activity;

    SubmitResetPinRequestEditorListener(EmailRequestResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitRequest();
        }
        // Returning false leaves the action unconsumed, so the default editor handling continues.
        return false;
    }
}
