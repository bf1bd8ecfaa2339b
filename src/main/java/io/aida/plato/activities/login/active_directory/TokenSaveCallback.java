package io.aida.plato.activities.login.active_directory;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Toaster;

/**
 * Reports the outcome only through the success flag; code and data do not change the toast shown.
 */
public final class TokenSaveCallback extends TimedResultCallback<Attendee> {
    final TokenExchangeCallback parent;

    @Override
    public void onResult(boolean success, int code, Attendee data) {
        if (success) {
            Toaster.show(parent.activity, "Success");
        } else {
            Toaster.showError(parent.activity, "Fail");
        }

    }

    TokenSaveCallback(TokenExchangeCallback parent) {
        this.parent = parent;
    }
}
