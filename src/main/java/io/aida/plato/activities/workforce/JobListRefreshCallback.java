/*
 * Applies a refreshed job filter to the list fragment. It stores the filter, rebinds the job list,
 * then shows the content, so the content appears only after the list reflects the new filter.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.JobFilter;
import io.aida.plato.base.BaseStarterFragment;
import kotlin.jvm.internal.Intrinsics;

public final class JobListRefreshCallback extends ResultHandler<JobFilter> {
    final JobListFragment fragment;

    JobListRefreshCallback(JobListFragment jobListFragment, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.fragment = jobListFragment;
    }

    @Override
    protected void onResult(boolean z, JobFilter jobFilter) {
        JobListFragment jobListFragment = this.fragment;
        if (jobFilter != null) {
            JobListFragment.setFilter(jobListFragment, jobFilter);
            JobListFragment.runBindJobList(this.fragment);
            JobListFragment.runShowContent(this.fragment);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
