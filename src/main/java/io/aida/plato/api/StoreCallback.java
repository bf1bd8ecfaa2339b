/*
 * Turns a workforce store response into a WorkforceStore. An error reports failure with null. A
 * success parses the body as a JSON object and wraps it in a new WorkforceStore for the caller of
 * fetchStore.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.WorkforceStore;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class StoreCallback extends ApiCallback {

    final JobRepository repository;
    final Callback<WorkforceStore> callback;

    StoreCallback(JobRepository repository, OrganisationKey session, Callback<WorkforceStore> callback) {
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
        this.callback.onResult(true, new WorkforceStore(
                JsonUtils.parseObject(jsonResponse)
        ));
    }
}
