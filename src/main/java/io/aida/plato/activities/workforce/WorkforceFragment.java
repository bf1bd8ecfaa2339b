/*
 * Hosts the workforce feature. It loads the feature's job settings and then puts either a
 * workforce list or a profile screen into its container. setupViews calls loadAll with
 * JobSettingsLoadCallback, which stores the settings in job and attaches the child from
 * createChildFragment. onShow, which refresh completion also calls, fetches settings with
 * JobListCallback and refreshes the current child if one exists. job starts as settings built from
 * an empty JSON object, so it is not null before the first load.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.JobSettings;

import org.json.JSONObject;
import org.rics.india.R;

public class WorkforceFragment extends BaseStarterFragment {

    private String featureId;
    private JobConfigRepository loader;
    private SiteFeature featureSettings;
    BaseStarterFragment childFragment;
    JobSettings job = new JobSettings(new JSONObject());

    final void loadJob() {
        this.loader.loadAll(new JobSettingsLoadCallback(this, this));
    }


    @Override
    protected void setupViews() {
        loadJob();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        featureId = arguments.getString("feature_id");
        // The cached organisation is expected to contain this feature id; the feature settings are
        // passed to whichever child screen is created.
        featureSettings = level.createStore(getActivity()).getCachedOrganisation().getFeature(featureId);
        loader = new JobConfigRepository(getActivity(), featureId, level);
    }

    @Override
    public void onShow() {
        loader.fetch(new JobListCallback(this));
        // The child exists only after the first settings load, so an early show just fetches.
        if (childFragment != null) {
            childFragment.refresh();
        }
    }

    @Override
    public void onLoadStart() {

    }

    public BaseStarterFragment createChildFragment() {
        // The list appears only when the user has an attendee identity for this level and the
        // settings mark them as a worker. With an identity but isWorker false, the profile screen
        // is used.
        if (AppPreferences.hasAttendeeIdentity(getActivity(), level) && job.isWorker()){
            return FeatureScreenFactory.createWorkforceListFragment(level, featureSettings);
        }
        else {
            return FeatureScreenFactory.createProfileFragmentForContainer(level, featureSettings);
        }
    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    public void onLoadContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        // A pull-to-refresh reruns the same fetch and child refresh as showing the screen.
        onShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.workforce;
    }
}
