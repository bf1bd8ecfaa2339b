/*
 * Turns a response into an ActivityList. An error reports failure with null. A success parses the
 * body as a JSON array and wraps it in a new ActivityList for the caller.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ActivityList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class SurveyCallback extends ApiCallback {

    final UserService userService;
    final Callback<ActivityList> callback;

    SurveyCallback(UserService userService, OrganisationKey session, Callback<ActivityList> callback) {
        super(session);
        this.userService = userService;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String responseBody) {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String jsonResponse) {
        this.callback.onResult(true, new ActivityList(
                JsonUtils.parseArray(jsonResponse)
        ));
    }
}
