/*
 * Finishes a job log upload: on success the item is written to the local store and the response
 * body passed on, while on error only a false result is reported. The callback may be null, and
 * both paths check for it.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobItem;
import io.aida.plato.util.ApiCallback;

class JobLogUploadCallback extends ApiCallback {

    final JobLogRepository repository;
    final Callback callback;
    final JobItem jobItem;

    JobLogUploadCallback(JobLogRepository repository, OrganisationKey config, Callback callback, JobItem jobItem) {
        super(config);
        this.repository = repository;
        this.callback = callback;
        this.jobItem = jobItem;
    }

    @Override
    protected void onError(int code, String responseString) {

        if(callback != null)
            callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {

        // Stored before the caller is told, so the local copy exists by the time the callback
        // runs.
        repository.storeLocal(jobItem);

        if(callback != null)
            callback.onResult(true, responseString);
    }
}
