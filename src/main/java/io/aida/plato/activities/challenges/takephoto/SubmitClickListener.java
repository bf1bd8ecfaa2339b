/*
 * Records the taken photo as a completed answer for the challenge task when submit is tapped, then
 * closes the screen. It builds a JSON object with the task id, is_complete set to true, the photo
 * path and a timestamp. It wraps that in a ChallengeSubmission, hands it to the fragment's
 * repository and finishes the hosting activity.
 */
package io.aida.plato.activities.challenges.takephoto;

import android.app.Activity;
import android.view.View;

import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.util.json.JsonBuilder;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

final class SubmitClickListener implements View.OnClickListener {
    SubmitClickListener(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        JsonBuilder objectBuilder = new JsonBuilder();
        ChallengeTaskDetails challengeTask = TakePhotoFragment.getChallengeTask(this.fragment);

        objectBuilder.put("challenge_task_id", challengeTask.getId());
        objectBuilder.put("is_complete", true);
        // photoFile is only set once the camera has been launched, so submitting requires that
        // step to have happened.
        File photoFile = TakePhotoFragment.getPhotoFile(this.fragment);

        // The value stored is the local file's absolute path.
        objectBuilder.put("photo_url", photoFile.getAbsolutePath());
        // Seconds since the epoch: milliseconds divided by 1000 with integer division, so 12345 ms
        // becomes 12.
        objectBuilder.put("timestamp", (new Date().getTime()) / 1000);
        JSONObject submissionJson = objectBuilder.build();
        ChallengeSubmission challengeSubmission = new ChallengeSubmission(submissionJson);
        ChallengeTaskRepository submissionStore = TakePhotoFragment.getSubmissionStore(this.fragment);

        submissionStore.submitAnswer(challengeSubmission);
        Activity activity = this.fragment.getActivity();

        activity.finish();
    }

    final TakePhotoFragment fragment;
}
