/*
 * Deferred action that opens a survey once access is granted. It passes the context, session and
 * surveyId held by its SurveyClickListener to that listener's holder through openSurvey.
 */
package io.aida.plato.activities.surveys;

import io.aida.plato.util.Task;

class OpenSurveyCallback implements Task {
    final SurveyClickListener click;

    OpenSurveyCallback(final SurveyClickListener listener) {
        this.click = listener;
    }

    @Override
    public void execute() {
        this.click.holder.openSurvey(this.click.context, this.click.session, this.click.surveyId);
    }
}
