/*
 * Reports the result of pushing a job transition straight to the server. On success the response
 * JSON replaces the parent fragment's job, the fragment re-renders, and a toast names the
 * transition. On failure an error toast names the transition and the shown job stays as it was.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Job;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

public final class JobTransitionRetryCallback extends Callback<String> {
    final TransitionDialogListener parent;

    JobTransitionRetryCallback(TransitionDialogListener transitionDialogListener) {
        this.parent = transitionDialogListener;
    }

    @Override
    public void onResult(boolean z, String str) {
        if (z) {
            // Replacing the job field before renderJob makes the render show the response instead
            // of the old job.
            this.parent.parent.job = new Job(JsonUtils.parseObject(str));
            this.parent.parent.renderJob();
            Toaster.showSuccess(this.parent.parent.getActivity(), new StringBuilder().append(this.parent.transition.getTitle()).append(" Successful!").toString());
            return;
        }
        Toaster.showError(this.parent.parent.getActivity(), new StringBuilder().append(this.parent.transition.getTitle()).append(" Failed to Sync, It is saved locally!").toString());
    }
}
