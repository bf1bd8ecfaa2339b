/*
 * Completes createQuestion: on success the response text goes to the owning EventQuestionApi's
 * loadFromCache, and the QuestionList it returns is passed on with true; an error gives false and
 * null.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.QuestionList;
import io.aida.plato.util.ApiCallback;

class EventQuestionHandler extends ApiCallback {


    final Callback callback;

    final EventQuestionApi owner;

    EventQuestionHandler(EventQuestionApi owner, OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String response) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        QuestionList questions = owner.loadFromCache(response);
        callback.onResult(true, questions);
    }
}
