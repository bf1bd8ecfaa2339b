/*
 * ApiCallback for an AnalyticsSubmitTask request that hands the outcome to TaskRunner instead of
 * calling back directly. Errors run NotifyEmptyTask, and a success runs NotifyResultTask with the
 * raw body.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.TaskRunner;

class ConnectGroupsTask extends ApiCallback {

    final AnalyticsSubmitTask parent;

    ConnectGroupsTask(AnalyticsSubmitTask parent, OrganisationKey config) {
        super(config);
        this.parent = parent;
    }

    @Override
    protected void onError(int code, String body) {
        TaskRunner.run(new NotifyEmptyTask(this));
    }

    @Override
    protected void onSuccess(String body) {
        TaskRunner.run(new NotifyResultTask(this, body));
    }
}
