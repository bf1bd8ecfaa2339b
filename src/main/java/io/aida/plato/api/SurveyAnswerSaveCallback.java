/*
 * Finishes an answer upload for AnswerStore: on success it caches the sheet with
 * cacheEntity(answer, true) before passing on the body, and an error reports failure. The callback
 * may be null, in which case only the caching happens.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.ApiCallback;

class SurveyAnswerSaveCallback extends ApiCallback {
    final AnswerStore store;
    final Callback<String> callback;
    final SurveyAnswerSheet answer;

    SurveyAnswerSaveCallback(AnswerStore store, OrganisationKey key, Callback<String> callback, SurveyAnswerSheet answer) {
        super(key);
        this.store = store;
        this.callback = callback;
        this.answer = answer;
    }

    protected void onError(int code, String body) {
        if (callback != null) callback.onResult(false, null);
    }

    protected void onSuccess(String body) {
        store.cacheEntity(answer, true);
        if (callback != null) callback.onResult(true, body);
    }
}
