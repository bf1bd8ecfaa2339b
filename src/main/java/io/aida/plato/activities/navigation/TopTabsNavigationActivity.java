/*
 * Home navigation screen with a tab strip over a ViewPager, one page per organisation feature, and
 * an optional ad banner. onLoadContent finds the views, onLoadStart builds the pages from the
 * cached organisation, and initContent rebuilds them after a new organisation is applied, or hands
 * over to another activity when the configured home screen differs. Tab badges are shown and
 * hidden by onEvent handlers keyed by tab name. onResume refreshes the visible page and reapplies
 * the theme colours.
 */
package io.aida.plato.activities.navigation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;

import io.aida.plato.AppConfig;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.model.Site;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.FontLoader;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.TaskRunner;

import org.rics.india.R;

public class TopTabsNavigationActivity extends BaseNavigationActivity {

    ViewPager pager;
    private TabLayout tabLayout;
    private CoverImageView adBanner;
    /**
     * Index of the selected page; set back to 0 whenever the pager is rebuilt.
     */
    int currentPage = 0;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        // Status bar colouring needs API 21; on older devices only the tab colours are applied.
        if (AppConfig.INSTANCE.getSdkVersion() >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(themeStyler.primaryDarkColor());
        }

        tabLayout.setBackgroundColor(themeStyler.primaryColor());
        tabLayout.setSelectedTabIndicatorColor(themeStyler.secondaryColor());

        // Tab labels use the regular font in the secondary colour, the same colour as the
        // selected-tab indicator.
        FontLoader.applyTo(tabLayout, getRegularFont(), themeStyler.secondaryColor());

    }

    @Override
    protected void initContent() {

        // On the configured home screen the theme settings are reloaded first, then the pages,
        // colours and banner are rebuilt and the first page is selected.
        if (AppConfig.INSTANCE.getHomeActivity(this, level3).equals(TopTabsNavigationActivity.class)) {
            themeStyler.loadSettings();
            setupFromOrganisation(organisation);
            onRefreshContent();
            updateAdBanner();
            pager.setCurrentItem(0);
        } else {
            // The configured home screen is another activity: switch to it
            Intent intent = new Intent(this, AppConfig.INSTANCE.getHomeActivity(this, level3));
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", level3);
            builder.apply();
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Main Navigation");
        setContentView(R.layout.navigation_top_tabs);
    }

    private void updateAdBanner() {
        // An empty banner image hides the banner view; otherwise the image is set and taps go to
        // TopTabsLinkClickListener.
        if(!organisation.getBanner().getBanner().isEmpty())  {
            adBanner.setVisibility(View.VISIBLE);
            adBanner.setCover(organisation.getBanner().getBanner());
            adBanner.setOnClickListener(new TopTabsLinkClickListener(this));
        } else {
            adBanner.setVisibility(View.GONE);
        }
    }

    public void onEvent(BadgeShowEvent event) {
        // indexOfId maps the tab name to its feature position. Tab views are children of the
        // TabLayout's first child in the same order, so that index picks the tab view; an unknown
        // name or a missing view is ignored.
        int index = organisation.getFeatures(stringResolver).indexOfId(event.tabName);
        if (index != -1){
            ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
            if (tabs != null){
                View tabView = tabs.getChildAt(index);
                if (tabView != null){
                    tabView.findViewById(R.id.badge).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The visible page is refreshed only when the adapter already holds fragments.
        if (((TabPagerAdapter) pager.getAdapter()).hasFragments()){
            ((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).refresh();
        }
        onRefreshContent();
    }

    @Override
    public void onLoadContent() {
        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        adBanner = (CoverImageView) findViewById(R.id.ad_banner);
    }

    @Override
    public void onLoadStart() {
        // The cached organisation is used so the screen can be built at once; initContent rebuilds
        // it after OrganisationCallback stores a newer one.
        organisation = appComponent.getCachedOrganisation();
        try {
            setupFromOrganisation(organisation);
        }catch(IllegalStateException e){
            Crashlytics.logException(e);
        }

        updateAdBanner();
    }

    final void setupTab(SiteFeatureList tabs, int position){

        tabLayout.getTabAt(position).setCustomView((View)null);

        // Each tab gets the unselected-style view for its feature, and a TopTabsRefreshTask for
        // that position is handed to TaskRunner.
        tabLayout.getTabAt(position).setCustomView(FeatureScreenFactory.inflateUnselectedTabView(this, getLayoutInflater(),
                tabs.get(position), themeStyler));

        TaskRunner.run(new TopTabsRefreshTask(this, position));

    }

    public void onEvent(BadgeHideEvent event) {
        int index = organisation.getFeatures(stringResolver).indexOfId(event.tabName);
        if (index != -1){
            ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
            if (tabs != null){
                View tabView = tabs.getChildAt(index);
                if (tabView != null) {
                    tabView.findViewById(R.id.badge).setVisibility(View.GONE);
                }
            }
        }
    }

    private void setupTabs(int tab) {
        SiteFeatureList tabs = organisation.getFeatures(stringResolver);
        for (int i = 0; i < tabs.size(); i++) {
            setupTab(tabs, i);
        }
        // Views are applied after the tabs exist. The given tab then gets a view from
        // inflateSelectedTabView instead of inflateUnselectedTabView.
        setTabContent(tabs, tab);

        // Tab views sit inside the TabLayout's first child; their padding is set to zero so the
        // custom views can fill each tab.
        ViewGroup vg = (ViewGroup)tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            View tabViewChild = vg.getChildAt(j);
            tabViewChild.setPadding(0, 0, 0, 0);
        }

    }

    final void setTabContent(SiteFeatureList tabs, int position){

        // With no features there is no tab at the position, so nothing is set.
        if (tabs.size() > 0) {

            tabLayout.getTabAt(position).setCustomView((View) null);
            tabLayout.getTabAt(position).setCustomView(FeatureScreenFactory.inflateSelectedTabView(this, getLayoutInflater(),
                    tabs.get(position), themeStyler));

        }
    }

    private void setupFromOrganisation(Site organisation){

        setupViewPager(organisation.getFeatures(stringResolver));

    }

    private void setupViewPager(SiteFeatureList tabs) {

        // The new adapter holds one fragment per feature, each with an empty title, and is built
        // before any old adapter is removed.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabs);
        for (SiteFeature feature : tabs){
            adapter.addFragment(FeatureScreenFactory.createFragment(this, level3, feature), "");
        }
        // On a rebuild, the old adapter's fragments, the tabs and the pager's views are cleared
        // before the new adapter is attached.
        if (pager.getAdapter() != null){
            ((TabPagerAdapter) pager.getAdapter()).clearFragments();
            tabLayout.removeAllTabs();
            pager.setAdapter(null);
            pager.removeAllViews();
        }
        pager.setAdapter(adapter);

        // Example: six features give scrollable tabs, while five or fewer share the width in fixed
        // mode.
        int tabMode = tabs.size() > 5? TabLayout.MODE_SCROLLABLE: TabLayout.MODE_FIXED;

        tabLayout.setTabMode(tabMode);
        // setupWithViewPager creates one tab per page, so setupTabs can then style each position
        // and mark tab 0 as selected.
        tabLayout.setupWithViewPager(pager);
        setupTabs(0);
        currentPage = 0;

        pager.setOnPageChangeListener(new TopTabsPageChangeListener(this, tabs));

        // The first page is refreshed directly because it is the page shown after the rebuild.
        if (adapter.getFragments().size() > 0){
            ((BaseStarterFragment) adapter.getFragments().get(0)).refresh();
        }

        // With one feature or none, the tab strip is hidden.
        if (tabs.size() <= 1){
            tabLayout.setVisibility(View.GONE);
        }else{
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

}
