/*
 * Response handler that turns a JSON array body into a SurveyList for the caller, and reports
 * false with null on any error.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SurveyList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class CountdownCallback extends ApiCallback {

    final TableDataLoader loader;
    final Callback callback;

    CountdownCallback(TableDataLoader loader, OrganisationKey config, Callback callback) {
        super(config);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String responseString) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {
        // The body must be a JSON array; it is wrapped as a SurveyList.
        callback.onResult(true, new SurveyList(JsonUtils.parseArray(responseString)));
    }
}
