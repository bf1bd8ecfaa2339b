/*
 * API callback that passes a comment request's raw response body to the caller. It reports false
 * with null on error, or true with the body on success.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class RawResponseHandler extends ApiCallback{

    final CommentRepository owner;
    final Callback callback;


    RawResponseHandler(CommentRepository owner,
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
        // The body is passed through as an unparsed string.
        callback.onResult(true,response);
    }
}
