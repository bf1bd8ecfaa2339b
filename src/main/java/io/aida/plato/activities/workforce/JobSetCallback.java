/*
 * Stores newly fetched job settings in the tabs fragment and reloads the job tabs. This happens
 * only when the fetch succeeded, the fragment is ready and the settings differ from the current
 * jobList.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;
import io.aida.plato.model.JobSettings;

class JobSetCallback extends Callback<JobSettings> {

    final WorkforceTabsFragment owner;

    JobSetCallback(WorkforceTabsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(boolean success, JobSettings jobSettings) {
        if(success && owner.isReady()) {
            if(!this.owner.jobList.equals(jobSettings)) {
                this.owner.jobList = jobSettings;
                this.owner.reloadJobs();
            }
        }
    }
}
