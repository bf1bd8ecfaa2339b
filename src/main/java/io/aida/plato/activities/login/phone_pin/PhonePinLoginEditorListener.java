/*
 * Lets the keyboard's Done action on the PIN field submit the login; any other action id is
 * ignored. It returns false, so the action counts as not consumed and the framework's default
 * handling still runs.
 */
package io.aida.plato.activities.login.phone_pin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PhonePinLoginEditorListener implements TextView.OnEditorActionListener {
    final PhonePinLoginActivity activity;

    PhonePinLoginEditorListener(PhonePinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            activity.submitLogin();
        }
        return false;
    }
}
