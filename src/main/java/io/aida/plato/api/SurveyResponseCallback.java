/*
 * Turns a survey response into a PrivateMessageList. An error reports failure with null. A success
 * parses the body as a JSON array and wraps it in a new PrivateMessageList for the caller.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PrivateMessageList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class SurveyResponseCallback extends ApiCallback {

    final UserService userService;
    final Callback<PrivateMessageList> callback;

    SurveyResponseCallback(UserService userService, OrganisationKey session, Callback<PrivateMessageList> callback) {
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
        this.callback.onResult(true, new PrivateMessageList(
                JsonUtils.parseArray(jsonResponse)
        ));
    }
}
