/*
 * Stores loaded job settings in WorkforceTabsFragment, rebuilds its tabs on the pager and shows
 * content. The success flag is not checked, so whatever settings arrive are used.
 */
package io.aida.plato.activities.workforce;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.JobSettings;

class JobsLoadCallback extends ResultHandler<JobSettings> {

    final WorkforceTabsFragment fragment;

    JobsLoadCallback(WorkforceTabsFragment tabsFragment, BaseStarterFragment starter) {
        super(starter);
        this.fragment = tabsFragment;
    }


    @Override
    public void onResult(boolean success, JobSettings jobSettings) {
        try {
            this.fragment.jobList = jobSettings;
            WorkforceTabsFragment.runSetupTabs(this.fragment, this.fragment.pager);
            this.fragment.showContent();
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
    }
}
