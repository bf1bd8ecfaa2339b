/*
 * Handles the server reply to an assessment submission. On success it caches the submitted
 * assessment through cacheEntity with the flag true, then passes the response text to the caller.
 * On error the caller gets false and null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Assessment;
import io.aida.plato.util.ApiCallback;

class AssessmentResultCallback extends ApiCallback {

    final AssessmentRepository repository;
    final Callback callback;
    final Assessment assessment;

    AssessmentResultCallback(AssessmentRepository repository, OrganisationKey organisationKey,
                     Callback callback, Assessment assessment) {
        super(organisationKey);
        this.repository = repository;
        this.callback = callback;
        this.assessment = assessment;
    }

    @Override
    protected void onError(int code, String message) {

        // The callback may be null, so both paths check it before calling.
        if(callback != null) {
            callback.onResult(false, null);
        }
    }

    @Override
    protected void onSuccess(String message) {
        repository.cacheEntity(assessment, true);
        if(callback != null) {
            callback.onResult(true, message);
        }
    }
}
