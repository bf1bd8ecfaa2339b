/*
 * Turns a quizzes response into an ItemList. An error reports failure with null. A success parses
 * the body as a JSON array and wraps it in a new ItemList for the caller.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ItemList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class QuizzesCallback extends ApiCallback {

    final UserService userService;
    final Callback<ItemList> callback;

    QuizzesCallback(UserService userService, OrganisationKey session, Callback<ItemList> callback) {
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
        this.callback.onResult(true, new ItemList(
                JsonUtils.parseArray(jsonResponse)
        ));
    }
}
