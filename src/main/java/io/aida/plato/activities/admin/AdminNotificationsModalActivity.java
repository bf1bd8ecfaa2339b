/*
 * Shows notifications in two tabs, Drafts and Sent. Each tab is a NotificationListFragment, and
 * its is_published argument picks which set it loads. The level held by the base ModalActivity
 * goes to both fragments and to the send screen opened by the plus action. onLoadContent must run
 * before onLoadStart, since the tab setup uses the tab layout and pager it finds. onRefreshContent
 * colours the tab strip and indicator from levelHelper.
 */
package io.aida.plato.activities.admin;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.activities.timeline.SendNotificationActivity;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.FontLoader;
import io.aida.plato.util.IntentBuilder;

import org.rics.india.R;

public class AdminNotificationsModalActivity extends ModalActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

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
    }

    @Override
    protected void onActionClicked() {
        // Calls the base close hook first, then opens SendNotificationActivity with the current
        // level as the level extra.
        enableCloseAction();
        Intent intent = new Intent(this, SendNotificationActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", level);
        builder.apply();
        startActivity(intent);
    }

    /**
     * Builds a new pager adapter on each call, with Drafts as the first tab and Sent as the
     * second. The tab strip takes its tabs from the pager, so the tab order follows the order in
     * which fragments are added.
     */
    private void setupTabs(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Drafts is held as a BaseStarterFragment so that refresh can be called on it once the
        // pager is attached.
        BaseStarterFragment unpublishedNotifications = createFragment(false);
        NotificationListFragment publishedNotifications = createFragment(true);
        adapter.addFragment(unpublishedNotifications, "Drafts");
        adapter.addFragment(publishedNotifications, "Sent");
        // If the pager already holds an adapter, its fragments, tabs and pages are cleared before
        // the new one is set. Without this, a repeated setup would stack a second pair of tabs.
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
        unpublishedNotifications.refresh();
    }

    /**
     * createFragment(false) builds the Drafts list and createFragment(true) the Sent list. The
     * fragment reads is_published and level back from its arguments in onCreate.
     */
    private NotificationListFragment createFragment(Boolean isPublished) {
        NotificationListFragment fragment = new NotificationListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putBoolean("is_published", isPublished);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getActionIconRes() {
        return R.drawable.plus;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.admin_list;
    }

    @Override
    protected String getScreenTitle() {
        return  "Notifications";
    }
}
