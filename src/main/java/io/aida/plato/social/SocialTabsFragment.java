/*
 * Hosts the social feed tabs in a ViewPager with a TabLayout. Admins get two SocialFeedFragment
 * pages, pending approval (mode 0) then approved (mode 1); other users get only the approved page
 * and a hidden tab strip. setupViews builds the pages and shows the content. onShow or a completed
 * refresh calls refresh on every page, and for admins TabPageChangeListener refreshes each page as
 * it is selected.
 */
package io.aida.plato.social;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.aida.plato.api.UserService;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Attendee;

import org.rics.india.R;

public class SocialTabsFragment extends BaseStarterFragment {

    private String socialFeatureId;
    /**
     * Read once in onLoadContent; null is treated like a non-admin user.
     */
    private Attendee currentUser;
    private TabLayout tabLayout;
    private StringResolver resolver;
    ViewPager pager;

    private void setupTabs() {
        setupPager(pager);
        levelHelper.applyGradientBackground(tabLayout);
    }

    @Override
    public void onLoadContent() {
        tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        pager = (ViewPager) getView().findViewById(R.id.pager);
        this.currentUser = new UserService(getActivity(), level).getCurrentUser();
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        tabLayout.setBackgroundColor(levelHelper.tabColor());
        tabLayout.setSelectedTabIndicatorColor(levelHelper.textOnTabColor());
    }

    @Override
    protected void setupViews() {
        setupTabs();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        socialFeatureId = bundle.getString("feature_id");
        resolver = new StringResolver(getActivity(), level);
    }

    @Override
    public void onShow() {
        TabPagerAdapter pagerAdapter = (TabPagerAdapter) pager.getAdapter();
        if(pagerAdapter != null) {
            // Every page is refreshed, not just the visible one.
            for (BaseStarterFragment fragment : pagerAdapter.getFragments()) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void onLoadStart() {
        // The page listener is added only for admins, the only users with two pages.
        if (currentUser != null && currentUser.isAdmin()) {
            pager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            pager.addOnPageChangeListener(new TabPageChangeListener(this));
        }
        else {
            // For other users only the tab strip is hidden; the pager's visibility is not changed
            // here.
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social;
    }

    private void setupPager(ViewPager pager) {
        // A rebuild first drops the previous adapter's fragments, tabs and views and detaches it,
        // so pages from an earlier setup are not kept beside the new ones.
        if(pager.getAdapter() != null) {
            ((TabPagerAdapter)pager.getAdapter()).clearFragments();
            tabLayout.removeAllTabs();
            pager.removeAllViews();
            pager.setAdapter(null);
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        String title;
        Parcelable parcelableLevel;
        // The pending page is added first, so for an admin it is index 0 and the approved page
        // index 1; for others the approved page is index 0.
        if (currentUser != null && currentUser.isAdmin()) {
            Bundle bundle = new Bundle();
            BaseStarterFragment fragment = new SocialFeedFragment();
            parcelableLevel = level;
            bundle.putParcelable("level", parcelableLevel);
            bundle.putString("feature_id", socialFeatureId);
            bundle.putInt("mode", 0);
            fragment.setArguments(bundle);
            title = this.resolver.getString("social.labels.pending_approval");
            adapter.addFragment(fragment, title);
        }

        SocialFeedFragment approvedFragment = new SocialFeedFragment();
        Bundle approvedBundle = new Bundle();
        parcelableLevel = level;
        approvedBundle.putParcelable("level", parcelableLevel);
        approvedBundle.putString("feature_id", socialFeatureId);
        approvedBundle.putInt("mode", 1);
        approvedFragment.setArguments(approvedBundle);
        title = this.resolver.getString("social.labels.approved");
        adapter.addFragment(approvedFragment, title);
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
        // Only the first page is refreshed on setup; the others wait for onShow or selection.
        if(adapter.getFragments().size() > 0) {
            adapter.getFragments().get(0).refresh();
        }

    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        onShow();
    }
}
