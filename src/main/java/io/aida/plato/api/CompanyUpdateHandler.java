/*
 * Reports a company update to its Callback: the success body is read as one JSON object into a
 * Company passed with true, and an error gives false with no Company.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Company;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class CompanyUpdateHandler extends ApiCallback {

    final Callback callback;

    final CompanyRepository owner;

    CompanyUpdateHandler(CompanyRepository owner, OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String response) {
        // Neither the status code nor the error body reaches the caller.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {

        Company profile = new Company(JsonUtils.parseObject(response));
        callback.onResult(true, profile);
    }
}
