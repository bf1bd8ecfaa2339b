/*
 * Saves the typed answer of a text question into the local answer store once access is confirmed.
 * It loads the sheet through the fragment and, if the survey allows saving, puts or removes this
 * question's entry. It then writes the whole sheet back as incomplete and posts a ContentEvent.
 * For questions that are not text, the sheet is written back with its answers unchanged.
 */
package io.aida.plato.activities.surveys;

import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;

class SaveAnswerCallback implements Task {
    final SurveyQuestionFragment fragment;

    SaveAnswerCallback(final SurveyQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        final SurveyAnswerSheet surveyAnswer = this.fragment.loadAnswer();
        // When canSave rejects the sheet, nothing is written and no event is posted.
        if (this.fragment.survey.canSave(surveyAnswer)) {
            final JSONObject answers = surveyAnswer.getAnswers();
            if (this.fragment.question.isText()) {
                try {
                    // For example, the text "yes" for question q1 stores q1 as {answer_text:
                    // "yes", options: []}, while an empty field removes q1 from the answers.
                    if (StringUtils.isNotEmpty(this.fragment.answerEdit.getText().toString())) {
                        final JsonBuilder builder = new JsonBuilder();
                        builder.put("answer_text", this.fragment.answerEdit.getText().toString());
                        builder.put("options", new JSONArray());
                        final JSONObject answer = builder.build();
                        answers.put(this.fragment.question.getId(), answer);
                    } else {
                        if (answers.has(this.fragment.question.getId())) {
                            answers.remove(this.fragment.question.getId());
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            final JsonBuilder builder = new JsonBuilder();
            builder.put("survey_id", this.fragment.survey.getSurveyId());
            builder.put("survey_answers", answers);
            // Saving from here never marks the survey complete.
            builder.put("is_complete", false);

            final JSONObject payload = builder.build();
            this.fragment.answerStore.save(new SurveyAnswerSheet(payload));
            EventBus.getDefault().post(new ContentEvent(this.fragment.survey.toString(), "Survey"));
        }

    }
}
