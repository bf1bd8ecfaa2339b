/*
 * Writes a tapped option into the local answer sheet of a non-anonymous survey after the access
 * check passes. It reads the current sheet through the adapter and rewrites this question's entry
 * according to the question type. It then saves the sheet as incomplete, posts a ContentEvent and
 * redraws the options, which read their state back from the store.
 */
package io.aida.plato.activities.surveys;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class SaveOptionCallback implements Task {
    final OptionClickListener clickListener;

    SaveOptionCallback(final OptionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        final SurveyAnswerSheet surveyAnswer = this.clickListener.adapter.currentAnswer();
        // An answer the survey cannot save is left untouched and nothing is posted.
        if (this.clickListener.adapter.survey.canSave(surveyAnswer)) {
            final JSONObject answers = surveyAnswer.getAnswers();
            // Single-select and image-choice questions replace the entry with exactly the tapped
            // id, so tapping an option that is already chosen keeps it chosen.
            if (this.clickListener.adapter.question.isSingleSelect() || this.clickListener.adapter.question.isImageChoice()) {
                try {
                    final JsonBuilder builder = new JsonBuilder();
                    builder.put("answer_text", "");
                    final JsonArrayBuilder ids = new JsonArrayBuilder();
                    ids.add(this.clickListener.holder.option.getId());
                    builder.put("options", ids.build());
                    final JSONObject answer = builder.build();
                    answers.put(this.clickListener.adapter.question.getId(), answer);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else if (this.clickListener.adapter.question.isMultiSelect()) {
                // The ids come from the sheet just loaded; for these surveys the adapter's
                // in-memory map plays no part.
                final List<String> currentSelectedIds =
                        this.clickListener.adapter.selectedIds(surveyAnswer);
                final JsonArrayBuilder unselectedIds = new JsonArrayBuilder();
                // Copy the selected ids and add or remove this.
                boolean selectedBefore = false;
                for (final String id : currentSelectedIds) {
                    if (id.equals(this.clickListener.holder.option.getId())) {
                        // If the tapped id was already chosen, it is left out of the copy, which
                        // deselects it.
                        selectedBefore = true;
                    } else {
                        unselectedIds.add(id);
                    }
                }

                // An id that was not chosen is appended at the end. For example, [a, b] plus c
                // gives [a, b, c].
                if (!selectedBefore) {
                    unselectedIds.add(this.clickListener.holder.option.getId());
                }

                final JSONArray unselectedIdsArray = unselectedIds.build();
                // Deselecting the last option removes the question's entry rather than storing an
                // empty options list. For example, [a] tapped on a leaves no entry for the
                // question.
                if (0 == unselectedIdsArray.length()) {
                    answers.remove(this.clickListener.adapter.question.getId());
                } else {
                    final JsonBuilder builder = new JsonBuilder();
                    builder.put("answer_text", "");
                    builder.put("options", unselectedIdsArray);

                    final JSONObject answer = builder.build();
                    try {
                        answers.put(this.clickListener.adapter.question.getId(), answer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            final JsonBuilder builder = new JsonBuilder();
            builder.put("survey_id", this.clickListener.adapter.survey.getSurveyId());
            builder.put("survey_answers", answers);
            builder.put("is_complete", false);

            final JSONObject payload = builder.build();
            this.clickListener.adapter.answerStore.save(new SurveyAnswerSheet(payload));
            EventBus.getDefault().post(new ContentEvent(this.clickListener.adapter.survey.toString(), "Survey"));
            // Redraws after the save so that isSelected reads the new sheet from the store.
            this.clickListener.adapter.notifyDataSetChanged();
        }
    }
}
