/*
 * Reports the reply to a job save request: a successful body is parsed into a Job and passed on
 * with no repository write, and any error gives failure with null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Job;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class JobSaveCallback extends ApiCallback {
    final JobRepository repository;
    final Callback<Job> callback;

    JobSaveCallback(JobRepository repository, OrganisationKey key, Callback<Job> callback) {
        super(key);
        this.repository = repository;
        this.callback = callback;
    }

    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    protected void onSuccess(String body) {
        callback.onResult(true, new Job(JsonUtils.parseObject(body)));
    }
}
