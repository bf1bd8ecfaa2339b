/*
 * Saves the typed answer of a text quiz question when its page is left. It loads the task's
 * submission and, while that is not complete, stores non-empty text under the question's id or
 * removes the entry when the text is empty. The answers are then saved back through the question
 * fragment's repository.
 */
package io.aida.plato.activities.challenges.quiz;

import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuizSaveAnswersAction implements Task {

    final ChallengeTaskQuizQuestionFragment fragment;

    QuizSaveAnswersAction(ChallengeTaskQuizQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        ChallengeSubmission answer = fragment.loadAnswers();
        // Nothing is saved once the submission is complete, so edits after submitting are dropped.
        if (!answer.isComplete()) {
            JSONObject assessmentAnswers = answer.getAssessmentAnswers();

            // if we are dealing with an open question, save
            // the answer
            if (fragment.question.isText()) {
                try {
                    // Only text questions are handled here, because option answers are already
                    // saved on each tap by QuizOptionSelectAction.
                    if (StringUtils.isNotEmpty(fragment.answerEdit.getText().toString())) {
                        // the user has added text
                        JsonBuilder jsonBuilder = new JsonBuilder();
                        jsonBuilder.put("answer_text", fragment.answerEdit.getText().toString());
                        jsonBuilder.put("options", new JSONArray());
                        JSONObject openQuestionObject = jsonBuilder.build();
                        // The entry uses the same shape as option answers, with an empty options
                        // array, so every answer value has both fields.
                        assessmentAnswers.put(fragment.question.getId(), openQuestionObject);

                    } else {
                        //the text has been discarded

                        //remove it from the answers object since it is as if it never existed
                        if (assessmentAnswers.has(fragment.question.getId()))
                            assessmentAnswers.remove(fragment.question.getId());
                    }

                } catch (JSONException ex) {
                    // A JSON failure while editing the text answer is rethrown unchecked, stopping
                    // the save.
                    throw new RuntimeException(ex);
                }
            }

            // This save also runs for option questions, writing their answers back unchanged.
            JsonBuilder builder = new JsonBuilder();
            builder.put("challenge_task_id", fragment.challengeTask.getId());
            builder.put("assessment_answers", assessmentAnswers);
            JSONObject object = builder.build();

            // Written with saveAnswer, without is_complete, so the quiz stays open for editing
            // until it is submitted.
            fragment.answerRepository.saveAnswer(new ChallengeSubmission(object));
        }
    }

}
