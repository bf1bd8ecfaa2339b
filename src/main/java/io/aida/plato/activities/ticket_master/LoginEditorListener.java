/*
 * Starts a login through the activity when the keyboard's Done action fires in a text field; other
 * editor actions are ignored.
 */
package io.aida.plato.activities.ticket_master;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class LoginEditorListener implements TextView.OnEditorActionListener {
    final TMLoginActivity activity;

    LoginEditorListener(TMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            this.activity.attemptLogin();
        }
        // Returning false reports the action as unhandled, so the default editor handling still
        // runs.
        return false;
    }
}
