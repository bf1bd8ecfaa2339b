/*
 * Finishes an answer upload for SurveyAnswersRemoteService: on success it stores the sheet locally
 * through storeLocal before passing on the response body, and on error it reports failure. A null
 * callback is allowed and simply skipped.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.ApiCallback;

class SurveyAnswersPushCallback extends ApiCallback {
    final SurveyAnswersRemoteService service;
    final Callback<String> callback;
    final SurveyAnswerSheet answer;

    SurveyAnswersPushCallback(SurveyAnswersRemoteService service, OrganisationKey key, Callback<String> callback, SurveyAnswerSheet answer) {
        super(key);
        this.service = service;
        this.callback = callback;
        this.answer = answer;
    }

    protected void onError(int code, String body) {
        if (callback != null) callback.onResult(false, null);
    }

    protected void onSuccess(String body) {
        service.storeLocal(answer);
        if (callback != null) callback.onResult(true, body);
    }
}
