/*
 * Handles the loaded job settings for WorkforceFragment: it stores them, creates the child screen
 * from them, places it in the fragment container and shows content. The found flag is not checked,
 * so the settings passed in are stored either way.
 */
package io.aida.plato.activities.workforce;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.JobSettings;

import org.rics.india.R;

class JobSettingsLoadCallback extends ResultHandler<JobSettings> {
    final WorkforceFragment owner;

    JobSettingsLoadCallback(WorkforceFragment owner, BaseStarterFragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void onResult(boolean found, JobSettings jobSettings) {
        try {
            // Stored before createChildFragment, which reads owner.job to choose between the list
            // and the profile screen.
            owner.job = jobSettings;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = owner.getChildFragmentManager().beginTransaction();
            owner.childFragment = owner.createChildFragment();
            fragmentTransaction.replace(R.id.fragment_container, owner.childFragment);
            fragmentTransaction.commit();
            owner.childFragment.refresh();
            owner.showContent();
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
    }
}
