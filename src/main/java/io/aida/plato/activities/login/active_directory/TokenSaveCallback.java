package io.aida.plato.activities.login.active_directory;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Toaster;

/**
 * A saved user goes on to the splash steps, as the other login callbacks do; a failure shows the login error.
 */
public final class TokenSaveCallback extends TimedResultCallback<Attendee> {
    final TokenExchangeCallback parent;

    @Override
    public void onResult(boolean success, int code, Attendee data) {
        if (success) {
            parent.activity.returnToSplash();
        } else {
            parent.activity.showLoginError();
        }

    }

    TokenSaveCallback(TokenExchangeCallback parent) {
        this.parent = parent;
    }
}
