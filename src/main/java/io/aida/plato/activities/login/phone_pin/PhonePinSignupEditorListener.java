/*
 * Lets the keyboard's Done action on the PIN field submit the signup form; other action ids are
 * ignored. It returns false, so the action counts as not consumed and the default handling still
 * runs.
 */
package io.aida.plato.activities.login.phone_pin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PhonePinSignupEditorListener implements TextView.OnEditorActionListener {
    final PhonePinSignupActivity activity;

    PhonePinSignupEditorListener(PhonePinSignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            activity.submitSignup();
        }
        return false;
    }
}
