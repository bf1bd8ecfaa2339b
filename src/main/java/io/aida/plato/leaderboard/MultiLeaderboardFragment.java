/*
 * Hosts LeaderboardFragment pages in a ViewPager with matching tabs. onCreate reads the feature's
 * attributes through OrganisationRepository into LeaderboardSettings. populateTabs, called from
 * setupViews, adds a Teams, All time and Monthly page, in that order, for each switch that is on.
 * onLoadContent must run before setupViews because populateTabs uses tabLayout and viewPager.
 * onShow and onRefreshComplete refresh only the page currently shown, and PageChangeListener keeps
 * currentPage in step with the pager.
 */
package io.aida.plato.leaderboard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Site;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.ViewUtils;

import org.rics.india.R;

public class MultiLeaderboardFragment extends BaseStarterFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String featureId;
    private TabPagerAdapter pagerAdapter;
    private LeaderboardSettings settings;
    private PageChangeListener pageChangeListener;
    private TabSelectedListener tabSelectedListener;

    /**
     * Index of the selected page; PageChangeListener sets it and populateTabs resets it to 0 on
     * every rebuild.
     */
    int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.multi_leaderboard;
    }

    private void refreshTabs() {
        populateTabs(viewPager);
    }

    @Override
    public void onLoadContent() {
        levelHelper.applyGradientBackground(getView());
        tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        viewPager = (ViewPager) getView().findViewById(R.id.pager);
        ViewUtils.setupAppBar((ViewGroup) getView().findViewById(R.id.appbarlayout));
    }

    @Override
    public void onRefreshContent() {
        tabLayout.setBackgroundColor(levelHelper.tabColor());
        tabLayout.setSelectedTabIndicatorColor(levelHelper.textOnTabColor());
    }

    @Override
    protected void setupViews() {
        refreshTabs();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featureId = getArguments().getString("feature_id");
        OrganisationRepository dataStore = new OrganisationRepository(getActivity(), level);
        Site site = dataStore.getSite();
        // A feature whose attributes are null still yields default settings, because
        // LeaderboardSettings falls back to an empty attribute set.
        SiteFeature feature = site.getFeature(this.featureId);
        settings = new LeaderboardSettings(feature.getAttributes());
    }

    @Override
    public void onShow() {
        // Reads the pager's own adapter rather than pagerAdapter and checks hasFragments, so a
        // refresh before any page exists does nothing.
        int position = viewPager.getCurrentItem();
        TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
        if (adapter != null && adapter.hasFragments()) {
            BaseStarterFragment frag = adapter.getItem(position);
            frag.refresh();
        }
    }

    @Override
    public void onLoadStart() {

    }

    private void populateTabs(ViewPager pager) {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // On a rebuild, the old adapter's fragments, the tabs and the page views are cleared
        // first, so pages from earlier settings are not kept alongside the new ones.
        if (pager.getAdapter() != null) {
            ((TabPagerAdapter) pager.getAdapter()).clearFragments();
            tabLayout.removeAllTabs();
            pager.setAdapter(null);
            pager.removeAllViews();
        }

        // Counts the pages added. With default settings only All time is on, so count is 1 and the
        // tab strip is hidden. With teams and monthly also on, count is 3, in the order Teams, All
        // time, Monthly.
        int count = 0;
        if (settings.useTeams()) {
            pagerAdapter.addFragment(createLeaderboardFragment(false, true), this.stringResolver.getString("leaderboard.labels.teams"));
            count++;
        }

        if (settings.showAllTimeRankings()) {
            pagerAdapter.addFragment(createLeaderboardFragment(false, false), this.stringResolver.getString("leaderboard.labels.all_time"));
            count++;
        }

        if (settings.showMonthlyRankings()) {
            pagerAdapter.addFragment(createLeaderboardFragment(true, false), this.stringResolver.getString("leaderboard.labels.monthly"));
            count++;
        }

        // Tabs are only shown when there is more than one leaderboard to choose from.
        if (count > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        pager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(pager);
        // The listener added by the previous rebuild is removed before a new one is attached, so
        // repeated rebuilds leave only one of each of these listeners on the pager and tabs.
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new PageChangeListener(this);
        pager.addOnPageChangeListener(pageChangeListener);

        this.levelHelper.applyGradientBackground(tabLayout);
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        this.currentPage = 0;

        // Refreshes the first page, which is the one shown after the rebuild; nothing is refreshed
        // when every setting is off and no page was added.
        if (pagerAdapter.getFragments().size() > 0) {
            ((BaseStarterFragment) pagerAdapter.getFragments().get(0)).refresh();
        }
    }


    /**
     * Passes showTotalPoints as the "monthly" argument, so the Monthly tab is built with (true,
     * false) and the Teams tab with (false, true); the level and feature id go to the child as
     * they are.
     */
    private LeaderboardFragment createLeaderboardFragment(boolean showTotalPoints, boolean teams) {
        LeaderboardFragment fragment = new LeaderboardFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("level", this.level);
        arguments.putString("feature_id", this.featureId);
        arguments.putBoolean("monthly", showTotalPoints);
        arguments.putBoolean("use_teams", teams);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshHandler) {
        onShow();
    }

}
