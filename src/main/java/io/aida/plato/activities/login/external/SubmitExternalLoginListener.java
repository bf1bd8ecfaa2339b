package io.aida.plato.activities.login.external;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Routes the login button and the Done action of the last field to submitLogin, which does the
 * validation. Returning false leaves the editor action unconsumed.
 */
class SubmitExternalLoginListener implements View.OnClickListener, TextView.OnEditorActionListener {
    final ExternalLoginForm form;

    SubmitExternalLoginListener(ExternalLoginForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.submitLogin();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            form.submitLogin();
        }
        return false;
    }
}
