/*
 * Shows a workforce feature as one tab per job state. onCreate reads the feature id and builds a
 * JobConfigRepository. setupViews loads the job settings through JobsLoadCallback, which stores
 * them in jobList and rebuilds the tabs. onShow refreshes the page on screen, then fetches the
 * settings again through JobSetCallback, which reloads only when they changed. pager and jobList
 * are package-visible so these callbacks can reach them.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.JobState;
import io.aida.plato.util.ViewUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.rics.india.R;

public class WorkforceTabsFragment extends BaseStarterFragment {


    /**
     * Runs for the first load, and again whenever fetched settings differ from jobList.
     */
    final void reloadJobs() {
        this.jobsLoader.load(new JobsLoadCallback(this, this));
    }

    @Override
    protected void setupViews() {
        this.reloadJobs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.featureId = this.getArguments().getString("feature_id");
        this.jobsLoader = new JobConfigRepository(getActivity(), this.featureId, level);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onShow() {
        // Only the page currently on screen is refreshed.
        int currentItem = this.pager.getCurrentItem();
        TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) this.pager.getAdapter();
        // The check skips the refresh when there is no adapter or it has no pages, so getItem is
        // not called on an empty pager.
        if (tabPagerAdapter != null && tabPagerAdapter.hasFragments()) {
            tabPagerAdapter.getItem(currentItem).refresh();
        }
        this.jobsLoader.fetch(new JobSetCallback(this));
    }

    @Override
    public void onLoadContent() {
        this.levelHelper.applyGradientBackground(this.getView());
        // The tab bar and the pager are found here; setupTabs and onShow both depend on them.
        this.tabLayout = (TabLayout) this.getView().findViewById(R.id.tabs);
        this.pager = (ViewPager) this.getView().findViewById(R.id.pager);
        ViewUtils.setupAppBar((ViewGroup) this.getView().findViewById(R.id.appbarlayout));
    }

    @Override
    public void onRefreshContent() {
        this.tabLayout.setBackgroundColor(this.levelHelper.tabColor());
        this.tabLayout.setSelectedTabIndicatorColor(this.levelHelper.textOnTabColor());
    }

    static void runSetupTabs(WorkforceTabsFragment fragment, ViewPager viewPager) {
        fragment.setupTabs(viewPager);
    }

    private void setupTabs(ViewPager viewPager) {
        // A new adapter is filled before the old one is cleared. Each page is a JobListFragment
        // whose arguments hold the level, the feature id and the job state as a JSON string, which
        // JobListFragment parses in onCreate.
        this.pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
        ArrayList<JobState> jobStates = this.jobList.getJobStates();
        for (JobState jobState : jobStates) {
            JobListFragment fragment = new JobListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("level", level);
            bundle.putString("feature_id", this.featureId);
            bundle.putString("job_state", jobState.toString());
            fragment.setArguments(bundle);
            this.pagerAdapter.addFragment(fragment, jobState.getTitle());
        }

        // If an earlier adapter exists, its fragments, the tabs and the pager's pages are removed
        // before the new adapter is set, so tabs from the previous settings do not remain.
        if ((viewPager.getAdapter()) != null) {
            ((TabPagerAdapter) viewPager.getAdapter()).clearFragments();
            this.tabLayout.removeAllTabs();
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
        }

        // One state hides the tab bar and more than one shows it. Zero states leave its visibility
        // unchanged and produce no pages.
        if (jobStates.size() == 1) {
            this.tabLayout.setVisibility(View.GONE);
        } else if (jobStates.size() > 1) {
            this.tabLayout.setVisibility(View.VISIBLE);
        }

        viewPager.setAdapter(this.pagerAdapter);
        // Scrollable mode lets many states fit in the bar. setupWithViewPager creates the tabs
        // from the adapter's page titles.
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        this.tabLayout.setupWithViewPager(viewPager);

        levelHelper.applyGradientBackground(this.tabLayout);

        // Refresh the first fragment explicitly
        if (this.pagerAdapter.getFragments().size() > 0) {
            ((BaseStarterFragment) this.pagerAdapter.getFragments().get(0)).refresh();
        }
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        // A finished pull-to-refresh just reruns onShow; the handler is never used.
        this.onShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worker_workforce;
    }


    private TabLayout tabLayout;

    ViewPager pager;

    private TabPagerAdapter pagerAdapter;

    private JobConfigRepository jobsLoader;

    /**
     * Starts as empty settings, so JobSetCallback's equals check has a value to compare against
     * before the first load completes.
     */
    JobSettings jobList = new JobSettings(new JSONObject());

    private String featureId;
}
