/*
 * Receives the outcome of the remote submission made in submitSurvey; its body does nothing with
 * the result.
 */
package io.aida.plato.activities.surveys.pager;

import io.aida.plato.api.Callback;

class SubmitCallback extends Callback<String> {
    final SurveyFragment fragment;

    SubmitCallback(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String data) {

    }
}
