/*
 * Receives job settings for a WorkforceFragment and reloads the job only when the fetch succeeded,
 * the fragment is ready and the settings differ from the ones it holds. Settings equal to the
 * current ones are ignored, so the job is not loaded again.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;
import io.aida.plato.model.JobSettings;

class JobListCallback extends Callback<JobSettings> {

    final WorkforceFragment owner;

    JobListCallback(WorkforceFragment workforceFragment) {
        this.owner = workforceFragment;
    }

    @Override
    public void onResult(boolean success, JobSettings jobSettings) {
        if (success && owner.isReady()) {
            if (this.owner.job.equals(jobSettings)) {
                return;
            }
            this.owner.job = jobSettings;
            owner.loadJob();
        }
    }
}
