/*
 * Parses a successful response as one JSON object into a Company and hands it to the callback with
 * true. An error gives false and null, with the status code and body unused.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Company;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class ProfileUpdateHandler extends ApiCallback {

    final Callback callback;

    final CompanyRepository owner;

    ProfileUpdateHandler(CompanyRepository owner, OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String response) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        Company profile = new Company(JsonUtils.parseObject(response));
        callback.onResult(true, profile);
    }
}
