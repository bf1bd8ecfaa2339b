/*
 * Parses a successful response as one JSON object into a single Company. Any error code becomes
 * failure with a null value, and the message is dropped.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Company;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class NaListCallback extends ApiCallback {

    final CompanyRepository owner;

    final Callback<Company> callback;

    NaListCallback(CompanyRepository owner, OrganisationKey session, Callback<Company> callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int errorCode, String message) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String payload) {
        // The payload is read as an object, not an array, so the caller gets exactly one Company.
        callback.onResult(true, new Company(JsonUtils.parseObject(payload)));
    }

}
