/*
 * Applies one tapped option to the stored answers of a quiz that is open and not complete. It
 * saves the result, posts the quiz on the event bus and refreshes the option list. Single-select
 * and image questions replace the question's answer with the tapped option alone. Multi-select
 * toggles the option in or out and drops the question's entry once no option is left. Each answer
 * entry is keyed by question id and holds an empty answer_text and an options array.
 */
package io.aida.plato.assessment;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.Assessment;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Update answer
class AssessmentSubmitter implements Task {
    final OptionClickListener holder;

    AssessmentSubmitter(OptionClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void execute() {
        // The answers are reloaded on each tap, so the change builds on what earlier taps saved.
        Assessment assessment = holder.adapter.loadAnswers(); // fetch answer list
        // Taps on a closed quiz or a completed attempt change nothing.
        if (!holder.adapter.assessment.isClosed() && !assessment.getComplete()) {
            JSONObject answers = assessment.getAnswers();

            // The answer is replaced, not appended to: with [a] stored, tapping b gives [b].
            if (holder.adapter.question.isSingleSelect() || holder.adapter.question.isImageChoice()) {
                try {
                    // Build option json
                    JsonBuilder builder = new JsonBuilder();
                    builder.put("answer_text", "");
                    JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
                    arrayBuilder.add(holder.viewHolder.option.getId());
                    builder.put("options", arrayBuilder.build());
                    JSONObject qdata = builder.build();
                    answers.put(holder.adapter.question.getId(), qdata); // push new option

                } catch (JSONException e) {
                    // A failure while building the answer is rethrown unchecked and stops the
                    // submit before anything is saved.
                    throw new RuntimeException(e);
                }
            }
            else if (holder.adapter.question.isMultiSelect()) {
                // remove if selected
                List<String> optionIds = assessment.getAnswer(holder.adapter.question.getId()).getOptions();

                boolean optionIsSelected = false;

                JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
                // Toggle trace: with [a, b] stored, tapping b gives [a] and tapping c gives [a, b,
                // c]; with [a] stored, tapping a gives an empty array.
                for (String optionId : optionIds) {
                    if (optionId.equals(holder.viewHolder.option.getId())) {
                        optionIsSelected = true;
                    } else {
                        arrayBuilder.add(optionId);
                    }
                }

                // append if not selected, remove if selected
                if (!optionIsSelected) {
                    arrayBuilder.add(holder.viewHolder.option.getId());
                }

                JSONArray optionArray = arrayBuilder.build();
                // An empty selection removes the question's key, so no empty options array is ever
                // stored.
                if (optionArray.length() == 0) {
                    answers.remove(holder.adapter.question.getId()); // remove option
                } else {
                    JsonBuilder builder = new JsonBuilder();
                    builder.put("answer_text", "");
                    builder.put("options", optionArray);
                    JSONObject qdata = builder.build();
                    try {
                        answers.put(holder.adapter.question.getId(), qdata); // push new option
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // update asssessment
            JsonBuilder builder = new JsonBuilder();
            // The rebuilt record keeps the original start time, carries the updated answer map and
            // is linked to the quiz by its identity.
            builder.put("assessment_id", holder.adapter.assessment.getIdentity());
            builder.put("start_time", assessment.getStartTime());
            builder.put("assessment_answers", answers);
            JSONObject json = builder.build();
            holder.adapter.answerStore.save(new Assessment(json)); // store answers

            // A ContentEvent of type "Assessment" is what AssessmentsFragment.onEvent parses back
            // into a AssessmentQuiz to replace its list row.
            de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(holder.adapter.assessment.toString(), "Assessment"));

            // Rebinding calls isOptionSelected again, which rereads the answers just saved, so the
            // icons follow the tap.
            holder.adapter.notifyDataSetChanged(); // refresh view
        }
    }
}
