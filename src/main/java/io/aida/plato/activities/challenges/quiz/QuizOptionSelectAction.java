/*
 * Records a tap on a quiz option in the saved answers for the task. It loads the task's submission
 * from the adapter and, while the submission is not complete, changes the entry for the current
 * question. A single-select tap replaces the entry with just the tapped option. A multi-select tap
 * toggles the option in the list and removes the entry when the list becomes empty. The changed
 * answers are saved, a ContentEvent is posted and the option list is redrawn.
 */
package io.aida.plato.activities.challenges.quiz;

import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuizOptionSelectAction implements Task {

    final QuizOptionClickListener listener;

    QuizOptionSelectAction(QuizOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {

        ChallengeSubmission answer = listener.adapter.getAnswer();
        // A completed submission is not changed, so taps after the quiz has been submitted have no
        // effect.
        if (!answer.isComplete()) {
            // Answers are keyed by question id, and each value holds "answer_text" and an
            // "options" array of option ids.
            JSONObject assessmentAnswers = answer.getAssessmentAnswers();
            // A single-select tap always overwrites the question's entry, for example
            // {"answer_text":"","options":["b"]} after tapping option b.
            if (listener.adapter.quiz.isSingleSelect()) {
                try {
                    // if this is a single answer question, just grab the id
                    JsonBuilder jsonBuilder = new JsonBuilder();
                    jsonBuilder.put("answer_text", "");
                    JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
                    arrayBuilder.add(listener.viewHolder.option.getId());
                    jsonBuilder.put("options", arrayBuilder.build());

                    JSONObject singleOptionObject = jsonBuilder.build();

                    assessmentAnswers.put(listener.adapter.quiz.getId(), singleOptionObject);


                } catch (JSONException ex) {
                    throw new RuntimeException(ex);
                }
            } else if (listener.adapter.quiz.isMultiSelect()) {

                // The toggle works on the option ids already saved for this question; their order
                // is kept in the rebuilt array.
                List<String> existingAnswerIds = answer.getAnswerFor(listener.adapter.quiz.getId()).getOptions();

                // if this is a multi-select question, we need to toggle the selected option
                boolean contained = false;

                JsonArrayBuilder builder = new JsonArrayBuilder();

                for (String existingId : existingAnswerIds) {
                    if (existingId.equals(listener.viewHolder.option.getId())) {
                        contained = true;
                        // don't add it
                    } else {
                        builder.add(existingId);
                    }
                }

                // A tapped id that was absent is appended: with saved ["a","b"], tapping "c" gives
                // ["a","b","c"], while tapping "b" gives ["a"].
                if (!contained) {
                    builder.add(listener.viewHolder.option.getId());
                }

                JSONArray arrayWithMovesIntact = builder.build();
                // Removing the key when the array is empty means an unselected multi-select
                // question has no entry, the same as one never answered.
                if (arrayWithMovesIntact.length() == 0) {

                    // we take the view that an empty set is akin to the absence of a set
                    assessmentAnswers.remove(listener.adapter.quiz.getId());

                } else {
                    JsonBuilder jsonBuilder = new JsonBuilder();
                    jsonBuilder.put("answer_text", "");
                    jsonBuilder.put("options", arrayWithMovesIntact);

                    JSONObject multiOptionObject = jsonBuilder.build();
                    try {
                        assessmentAnswers.put(listener.adapter.quiz.getId(), multiOptionObject);
                    } catch (JSONException ex) {
                        // In this branch a JSON failure is only printed, and the question keeps
                        // whatever entry it had before.
                        ex.printStackTrace();
                    }
                }

            }

            // save this answer object with the changes
            JsonBuilder builder = new JsonBuilder();
            // The saved object carries no is_complete flag or timestamp; those are added only by
            // the quiz's submitAnswers.
            builder.put("challenge_task_id", listener.adapter.challengeTask.getId());
            builder.put("assessment_answers", assessmentAnswers);
            JSONObject object = builder.build();

            // Stored through saveAnswer, not submitAnswer, so the answer is kept without
            // completing the task.
            listener.adapter.answerStore.saveAnswer(new ChallengeSubmission(object));

            //fire off an event about this
            ContentEvent contentEvent = new ContentEvent(listener.adapter.challengeTask.toString(), "ChallengeTask");
            de.greenrobot.event.EventBus.getDefault().post(contentEvent);

            // The list is redrawn so every option row reflects the new selection state.
            listener.adapter.notifyDataSetChanged();

        }
    }

}
