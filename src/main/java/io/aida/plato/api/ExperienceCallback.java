/*
 * Reply handler for a UserService request. An error reports failure with the HTTP code and no
 * attendee. A successful body goes to handleLoginResponse together with the same callback.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ExperienceCallback extends ApiCallback {

    final UserService repository;
    final TimedResultCallback callback;

    ExperienceCallback(UserService repository, OrganisationKey config, TimedResultCallback callback) {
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
        // onSuccess gets no status code, so 200 is passed as a fixed value.
        repository.handleLoginResponse(body, 200, callback);
    }
}
