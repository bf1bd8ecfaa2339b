/*
 * API callback for a quiz result submission that caches the submitted QuizResult once the server
 * accepts it. The callback is optional, and a null callback is skipped on both outcomes.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.QuizResult;
import io.aida.plato.util.ApiCallback;

class QuizResultHandler extends ApiCallback{

    final QuizResultLoader repository;
    final Callback callback;
    final QuizResult result;


    QuizResultHandler(QuizResultLoader repository, OrganisationKey session,
            Callback callback, QuizResult result) {
        super(session);
        this.repository = repository;
        this.callback = callback;
        this.result = result;
    }


    @Override
    protected void onError(int code, String message) {
        if(callback != null)
            callback.onResult(false,null);
    }


    @Override
    protected void onSuccess(String response) {
        // The result is cached with the true flag before the callback runs, so the local store is
        // already updated when the caller hears of success. On error nothing is cached.
        repository.cacheEntity(result, true);

        if(callback != null)
            callback.onResult(true,response);
    }
}
