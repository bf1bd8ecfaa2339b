/*
 * Shows the polls of one feature in two tabs, Drafts and Sent. Each tab is a PollListFragment
 * given the level, an is_published flag and the feature id. The feature id comes from the
 * launching intent's feature_id extra, which onCreate reads before any tab is built. onLoadContent
 * must run before onLoadStart, since the tab setup uses the views it finds. onRefreshContent
 * colours the tabs from levelHelper.
 */
package io.aida.plato.activities.admin;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.FontLoader;

import org.rics.india.R;

public class AdminPollsModalActivity extends ModalActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the poll feature's id from the launching intent; it is handed to both tab fragments.
     */
    private String featureId;

    private void setupPager() {
        setupTabs(viewPager);
    }

    @Override
    public void onLoadStart() {
        setupPager();
    }

    @Override
    public void onLoadContent() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    public void onRefreshContent() {
        tabLayout.setBackgroundColor(levelHelper.tabColor());
        tabLayout.setSelectedTabIndicatorColor(levelHelper.textOnTabColor());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the launching intent to carry extras. FeatureAdapter puts feature_id for every
        // entry backed by a site feature.
        featureId = getIntent().getExtras().getString("feature_id");
        // No action is offered here: the button is hidden and onActionClicked does nothing.
        hideActionButton();
    }

    @Override
    protected void onActionClicked() {}

    /**
     * Builds a new adapter on each call, with Drafts first and Sent second. Any adapter already in
     * the pager has its fragments, tabs and pages cleared first, so setting up again does not
     * duplicate the tabs.
     */
    private void setupTabs(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        BaseStarterFragment unpublishedPolls = createFragment(false);
        PollListFragment publishedPolls = createFragment(true);
        adapter.addFragment(unpublishedPolls, "Drafts");
        adapter.addFragment(publishedPolls, "Sent");
        if (viewPager.getAdapter() != null) {
            ((TabPagerAdapter) viewPager.getAdapter()).clearFragments();
            tabLayout.removeAllTabs();
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
        }
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        FontLoader.applyTo(tabLayout, getTypeface(), levelHelper.textOnTabColor());
        // Only the Drafts fragment, the tab shown first, is refreshed here.
        unpublishedPolls.refresh();
    }

    /**
     * Each tab fragment gets the feature id, so that it can build its PollRepository for this
     * feature alongside the level.
     */
    private PollListFragment createFragment(Boolean isPublished) {
        PollListFragment fragment = new PollListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putBoolean("is_published", isPublished);
        bundle.putString("feature_id", featureId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.admin_list;
    }

    @Override
    protected String getScreenTitle() {
        return  "Polls";
    }
}
