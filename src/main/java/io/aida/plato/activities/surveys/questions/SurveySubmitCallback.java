package io.aida.plato.activities.surveys.questions;

import io.aida.plato.api.Callback;

/**
 * Completion hook for a direct survey submission. It keeps the listener that started the
 * submission.
 */
class SurveySubmitCallback extends Callback<String> {

    final SubmitClickListener listener;

    SurveySubmitCallback(SubmitClickListener listener){
        super();
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String answer) {
        // The outcome of the submission is not acted on.
    }
}
