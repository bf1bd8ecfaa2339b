/*
 * Records a GPS check-in as complete. On click it builds a submission JSON with the task id, a
 * completion flag and the current time, hands it to the activity's ChallengeTaskRepository, and
 * closes the activity.
 */
package io.aida.plato.activities.challenges.gpscheckin;

import android.view.View;

import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

final class SubmitGpsClickListener implements View.OnClickListener {

    final ChallengeTaskGpsCheckinModalActivity activity;

    SubmitGpsClickListener(ChallengeTaskGpsCheckinModalActivity challengeTaskGpsCheckinModalActivity) {
        this.activity = challengeTaskGpsCheckinModalActivity;
    }

    @Override
    public final void onClick(View v) {
        JsonBuilder jsonBuilder = new JsonBuilder();
        io.aida.plato.model.ChallengeTask challengeTask = activity.getChallengeTask();
        // Intrinsics.throwNpe raises a NullPointerException when the activity has no task, so
        // nothing is submitted.
        if(challengeTask == null) {
            Intrinsics.throwNpe();
        }

        jsonBuilder.put("challenge_task_id", challengeTask.getId());
        jsonBuilder.put("is_complete", Boolean.valueOf(true));
        // Milliseconds are divided down to whole seconds, so 12,345 ms becomes 12.
        jsonBuilder.put("timestamp", (new Date()).getTime() / 1000L);
        JSONObject jsonObject = jsonBuilder.build();
        ChallengeSubmission challengeSubmission = new ChallengeSubmission(jsonObject);
        io.aida.plato.api.ChallengeTaskRepository repository = activity.getPresenter();
        if (repository == null) {
            Intrinsics.throwNpe();
        }

        repository.submitAnswer(challengeSubmission);
        activity.finish();
    }
}
