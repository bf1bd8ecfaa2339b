/*
 * Reply handler for a UserService request that never reads the response body. An error forwards
 * the HTTP code with false; any success reports true, 200 and a null attendee.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ExperienceEmptyCallback extends ApiCallback {

    final UserService repository;
    final TimedResultCallback callback;

    ExperienceEmptyCallback(UserService repository, OrganisationKey config, TimedResultCallback callback) {
        super(config);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String body) {
        callback.onResult(false, code, null);
    }

    @Override
    protected void onSuccess(String body) {
        callback.onResult(true, 200, null);
    }
}
