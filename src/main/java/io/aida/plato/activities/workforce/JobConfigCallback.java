package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;
import io.aida.plato.model.JobFilter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the job list for a CustomerWorkforceFragment through its JobsLoadTask.
 */
public final class JobConfigCallback extends Callback<JobFilter> {
    final RefreshJobsAction owner;

    JobConfigCallback(RefreshJobsAction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, JobFilter jobs) {
        // The held jobs are replaced only on success, with a ready fragment, when the Intrinsics.areEqual
        // check is false.
        if (success && this.owner.fragment.isReady() && !Intrinsics.areEqual(this.owner.fragment.jobs, jobs)) {
            if (jobs == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.owner.fragment.jobs = jobs;
        }
        // This block runs whenever the fragment is ready, even after a failed load. It rebuilds
        // the list from the jobs held and calls reloadJobs again.
        if (this.owner.fragment.isReady()) {
            this.owner.fragment.setupList();
            this.owner.fragment.showContent();
        }
    }
}
