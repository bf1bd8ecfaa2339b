/*
 * API callback for a question list request. It reports false with null on error, or true with a
 * QuestionList on success.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.QuestionList;
import io.aida.plato.util.ApiCallback;

class QuestionResponseHandler extends ApiCallback{

    final QuestionRepository owner;
    final Callback callback;

    QuestionResponseHandler(QuestionRepository owner,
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
        // Parsing is delegated to the owning QuestionRepository, so the list format is decided
        // there.
        QuestionList list = owner.parseResponse(response);
        callback.onResult(true,list);
    }
}
