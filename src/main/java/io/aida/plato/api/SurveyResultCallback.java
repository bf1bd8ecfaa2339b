/*
 * The finish step for JobLoader's async job. It hands the CheckinList to the loader's callback,
 * always flagged as success.
 */
package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class SurveyResultCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<CheckinList> {

    final JobLoader loader;

    SurveyResultCallback(JobLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(CheckinList result) {
        this.loader.callback.onResult(true, result);
    }
}
