/*
 * Handles the result of loading a job filter for the list fragment. It always ends the optional
 * refresh handler first. Then, only on success while the fragment is ready, it shows or hides the
 * no-data container depending on whether the filter is empty. Last, it reloads the jobs when the
 * result differs from the fragment's current filter.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.JobFilter;
import kotlin.jvm.internal.Intrinsics;

public final class JobListLoadCallback extends Callback<JobFilter> {
    final JobListFragment fragment;
    final RefreshCompleteHandler loadingCallback;

    JobListLoadCallback(JobListFragment fragment, RefreshCompleteHandler loadingCallback) {
        this.fragment = fragment;
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void onResult(boolean z, JobFilter jobFilter) {
        RefreshCompleteHandler refreshCompleteHandler = this.loadingCallback;
        // The handler may be null. When present it completes even on failure or when the fragment
        // is no longer ready, so the refresh state is ended in every case.
        if (refreshCompleteHandler != null) {
            refreshCompleteHandler.onComplete();
        }
        if (z && this.fragment.isReady()) {
            // A successful result must carry a filter; null throws NullPointerException.
            if (jobFilter == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (jobFilter.isEmpty()) {
                // The no-data container must already be cached in the fragment; a missing view
                // throws.
                RelativeLayout relativeLayout = (RelativeLayout) this.fragment.getCachedView(ViewIds.no_data_container);
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                RelativeLayout relativeLayout2 = (RelativeLayout) this.fragment.getCachedView(ViewIds.no_data_container);
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // Compares with equals, so an equal filter skips the reload. A repeat refresh that
            // returns the same filter only updates the no-data view.
            if (!Intrinsics.areEqual(JobListFragment.getFilter(this.fragment), jobFilter)) {
                JobListFragment.setFilter(this.fragment, jobFilter);
                JobListFragment.runLoadJobs(this.fragment);
            }
        }
    }
}
