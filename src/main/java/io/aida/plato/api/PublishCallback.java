/*
 * Reports the outcome of PollRepository.publishPoll as a flag only: true on success, false on
 * error. The result is null and the reply body goes unused.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class PublishCallback extends ApiCallback {

    final PollRepository repository;
    final Callback callback;

    PublishCallback(PollRepository repository, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.repository = repository;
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
