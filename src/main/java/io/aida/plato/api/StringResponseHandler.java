/*
 * API callback that reports a comment request's body as a plain string: false with null on error,
 * or true with the body on success.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class StringResponseHandler extends ApiCallback{

    final CommentRepository owner;
    final Callback callback;


    StringResponseHandler(CommentRepository owner,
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
        // The body is passed through unparsed, and the owning repository is not used.
        callback.onResult(true,response);
    }
}
