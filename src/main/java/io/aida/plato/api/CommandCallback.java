/*
 * Reduces an API reply to a success flag: onSuccess reports true and onError reports false. Both
 * pass null as the result, so the response body never reaches the caller.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class CommandCallback extends ApiCallback {

    final UserService helper;
    final Callback callback;

    CommandCallback(UserService helper, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String message) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String message) {
        callback.onResult(true, null);
    }
}
