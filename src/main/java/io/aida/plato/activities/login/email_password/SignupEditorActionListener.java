/*
 * Submits the signup form when the keyboard's Done action fires on the password field.
 */
package io.aida.plato.activities.login.email_password;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SignupEditorActionListener implements TextView.OnEditorActionListener {
    final EmailPasswordSignupActivity activity;

    SignupEditorActionListener(EmailPasswordSignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitSignup();
        }
        // Other action IDs do nothing; returning false leaves the event unconsumed, so the
        // keyboard keeps its default behaviour.
        return false;
    }
}
