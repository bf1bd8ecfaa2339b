/*
 * API callback that turns a comment request's response into a CommentList for the caller. It
 * reports false with null on any error, or true with the parsed list on success.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.CommentList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class ItemDetailResponseHandler extends ApiCallback{
    final CommentRepository owner;
    final Callback callback;

    ItemDetailResponseHandler(CommentRepository owner,
            OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String message) {
        callback.onResult(false,null);
    }

    @Override
    protected void onSuccess(String response) {

        // The body is parsed as a JSON array and wrapped directly, without consulting the owning
        // repository.
        CommentList item = new CommentList(JsonUtils.parseArray(response));
        callback.onResult(true,item);
    }
}
