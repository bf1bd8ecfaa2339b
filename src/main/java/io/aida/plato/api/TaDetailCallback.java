package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ReviewList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

/**
 * Parses the response as a JSON array into a ReviewList. Any error code becomes a plain
 * failure with a null list.
 */
class TaDetailCallback extends ApiCallback {

    final CompanyRepository owner;

    final Callback<ReviewList> callback;

    TaDetailCallback(CompanyRepository owner, OrganisationKey session, Callback<ReviewList> callback) {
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
        callback.onResult(true, new ReviewList(JsonUtils.parseArray(payload)));
    }

}
