/*
 * Sets the status label of a survey list row from its stored answer sheet. SurveyViewHolder.bind
 * runs it through AccessChecker.runIfSignedIn.
 */
package io.aida.plato.activities.surveys;

import android.view.View;

import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.util.Task;

import org.json.JSONObject;

class SurveyStatusUpdater implements Task {
    final SurveyViewHolder holder;
    final PagedSurvey survey;

    SurveyStatusUpdater(final SurveyViewHolder holder, final PagedSurvey survey) {
        this.holder = holder;
        this.survey = survey;
    }

    @Override
    public void execute() {
        final SurveyAnswerSheet surveyAnswer = this.holder.answerStore.findOrCreate(this.survey.getSurveyId());
        final JSONObject answers = surveyAnswer.getAnswers();
        this.holder.statusView.setVisibility(View.VISIBLE);
        // The order of the checks sets the precedence. Completed wins over closed, closed wins
        // over in progress, and a sheet with no answers hides the label. For example, an open
        // survey with one answered question and an incomplete sheet shows in progress.
        if (surveyAnswer.isComplete()) {
            this.holder.statusView.setText(this.holder.translator.getString("surveys.labels.completed"));
        } else if (survey.isClosed()) {
            this.holder.statusView.setText(this.holder.translator.getString("surveys.labels.closed"));
        } else if (0 != answers.length() && !this.survey.isClosed() && !surveyAnswer.isComplete()) {
            this.holder.statusView.setText(this.holder.translator.getString("surveys.labels.in_progress"));
        } else {
            this.holder.statusView.setVisibility(View.GONE);
        }
    }
}
