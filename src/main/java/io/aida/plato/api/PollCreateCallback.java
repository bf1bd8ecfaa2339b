/*
 * Reports the outcome of PollRepository.createPoll as a bare flag: true on success, false on
 * error. The result is null, so nothing about the created poll is read from the reply.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class PollCreateCallback extends ApiCallback {

    final PollRepository repository;
    final Callback callback;

    PollCreateCallback(PollRepository repository, OrganisationKey organisationKey, Callback callback) {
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
