/*
 * Turns a favourite-companies API reply into a result for the caller's Callback. Any error reports
 * (false, null). A successful body is parsed as a JSON array, wrapped in a CompanyList and
 * reported with true.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.CompanyList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class FavouriteCompaniesCallback extends ApiCallback {

    final UserService userService;
    final Callback<CompanyList> callback;

    FavouriteCompaniesCallback(UserService userService, OrganisationKey session, Callback<CompanyList> callback) {
        super(session);
        this.userService = userService;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String responseBody) {
        // The status code and body are dropped, so the caller cannot tell one failure from
        // another.
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String jsonResponse) {
        this.callback.onResult(true, new CompanyList(
                JsonUtils.parseArray(jsonResponse)
        ));
    }
}
