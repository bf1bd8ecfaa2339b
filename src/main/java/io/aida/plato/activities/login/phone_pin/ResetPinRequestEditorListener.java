package io.aida.plato.activities.login.phone_pin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Requests the reset code when the keyboard's Done action fires on the phone field. Returning
 * false leaves the action unconsumed.
 */
class ResetPinRequestEditorListener implements TextView.OnEditorActionListener {
    final PhoneRequestResetPinActivity activity;

    ResetPinRequestEditorListener(PhoneRequestResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            activity.requestReset();
        }
        return false;
    }
}
