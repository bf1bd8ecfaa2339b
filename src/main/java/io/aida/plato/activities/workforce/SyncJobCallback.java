/*
 * Handles the sync result of a transition begun by TransitionConfirmListener. On success the
 * returned string is parsed as job JSON, replaces the fragment's job and is rebound, then a toast
 * names the transition; on failure an error toast says the change is kept locally.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Job;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class SyncJobCallback extends Callback<String> {

    final TransitionConfirmListener owner;

    SyncJobCallback(TransitionConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean synched, String input) {

        if(synched) {
            // get job
            owner.fragment.job = new Job(JsonUtils.parseObject(input));

            owner.fragment.bindJob();
            Toaster.showSuccess(owner.fragment.getActivity(), owner.transition.getTitle() + " Successful!");

        } else {
            Toaster.showError(owner.fragment.getActivity(), owner.transition.getTitle() + " Failed to Sync, It is saved locally!");
        }
    }
}
