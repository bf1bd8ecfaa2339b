/*
 * Turns the response to a single-job fetch into a Job. An error reports failure with null. A
 * success parses the body as a JSON object and wraps it in a new Job for the caller.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Job;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class JobCallback extends ApiCallback {

    final JobRepository repository;
    final Callback<Job> callback;

    JobCallback(JobRepository repository, OrganisationKey session, Callback<Job> callback) {
        super(session);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String responseBody) {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String jsonResponse) {
        this.callback.onResult(true, new Job(
                JsonUtils.parseObject(jsonResponse)
        ));
    }
}
