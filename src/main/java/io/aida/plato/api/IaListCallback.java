/*
 * Delivers a filtered job list: on success the body goes through the resource cache's parseSafely
 * to become a JobFilter, and any error reports failure with null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobFilter;
import io.aida.plato.util.ApiCallback;

class IaListCallback extends ApiCallback {
    final IaListRemoteResource remote;
    final Callback<JobFilter> callback;

    IaListCallback(IaListRemoteResource remote, OrganisationKey key, Callback<JobFilter> callback) {
        super(key);
        this.remote = remote;
        this.callback = callback;
    }

    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    protected void onSuccess(String body) {
        callback.onResult(true, remote.cache.parseSafely(body));
    }
}
