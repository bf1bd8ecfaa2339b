/*
 * Hands a store validation response to the caller as a parsed JSONObject with no model wrapping,
 * so the caller reads the fields itself. An error reports failure with a null value.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

class StoreValidateCallback extends ApiCallback {

    final JobRepository repository;
    final Callback<JSONObject> callback;

    StoreValidateCallback(JobRepository repository, OrganisationKey session, Callback<JSONObject> callback) {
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
        this.callback.onResult(true, JsonUtils.parseObject(jsonResponse));
    }
}
