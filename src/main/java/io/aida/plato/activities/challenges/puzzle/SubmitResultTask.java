/*
 * Submits the solved puzzle. It builds a JSON record with the task id, a completion flag, the
 * adapter's swap count as moves and the current time in whole seconds, and passes it to the
 * adapter's answer repository.
 */
package io.aida.plato.activities.challenges.puzzle;

import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

class SubmitResultTask implements Task {
    final CompletePuzzleRunnable completion;

    SubmitResultTask(CompletePuzzleRunnable runnable) {
        this.completion = runnable;
    }

    @Override
    public void execute() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("challenge_task_id", this.completion.adapter.challengeTask.getId());
        jsonBuilder.put("is_complete", Boolean.valueOf(true));
        jsonBuilder.put("moves", this.completion.adapter.moveCount);
        // Dividing milliseconds by 1000 truncates, so 9,999 ms gives 9.
        jsonBuilder.put("timestamp", (new Date()).getTime() / 1000L);
        JSONObject jsonObject = jsonBuilder.build();
        ChallengeSubmission submission = new ChallengeSubmission(jsonObject);
        this.completion.adapter.answerRepository.submitAnswer(submission);
    }
}
