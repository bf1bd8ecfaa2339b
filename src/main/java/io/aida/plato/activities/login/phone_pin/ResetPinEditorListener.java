package io.aida.plato.activities.login.phone_pin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Submits the reset when the keyboard's Done action fires on the PIN field. Returning false leaves
 * the action unconsumed.
 */
class ResetPinEditorListener implements TextView.OnEditorActionListener {
    final PhoneResetPinActivity activity;

    ResetPinEditorListener(PhoneResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            activity.submitReset();
        }
        return false;
    }
}
