/*
 * Applies a confirmed state transition from the worker job screen. It builds an item that holds
 * three things: the job JSON with its additional fields set, the transition and the job id. With
 * offline transitions enabled, the item is saved locally for sync and the screen is rebound at
 * once. Otherwise the item is pushed straight to the server.
 */
package io.aida.plato.activities.workforce;

import android.content.DialogInterface;

import io.aida.plato.model.Job;
import io.aida.plato.model.JobItem;
import io.aida.plato.model.StateTransition;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

class TransitionConfirmListener implements DialogInterface.OnClickListener {
    final WorkerJobFragment fragment;
    final StateTransition transition;

    TransitionConfirmListener(WorkerJobFragment fragment, StateTransition transition) {
        this.fragment = fragment;
        this.transition = transition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONObject jobJson = JsonUtils.parseObject(fragment.job.toString());
        // The job's string form is parsed again and additional_fields is written explicitly, so
        // the submitted job carries the job's current values from getAdditionalFields.
        JsonUtils.put(jobJson, "additional_fields", fragment.job.getAdditionalFields());
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("job", jobJson);
        jsonBuilder.put("job_transition", JsonUtils.parseObject(transition.toString()));
        jsonBuilder.put("item_id", fragment.job.getId());
        JSONObject itemJson = jsonBuilder.build();

        if (fragment.levelConfig.offlineTransitions()) {
            // Queue the transition locally and show the updated job right away
            fragment.jobLoader.saveAndSync(new JobItem(itemJson), new SyncResultCallback(this));
            fragment.job = new Job(jobJson);
            fragment.bindJob();
        } else {
            fragment.jobLoader.pushToServer(new JobItem(itemJson), new SyncJobCallback(this));
        }
    }
}
