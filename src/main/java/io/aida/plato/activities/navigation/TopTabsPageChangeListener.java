/*
 * Handles a page change in the top-tabs pager. It redraws the previous tab through setupTab and
 * shows the new tab through setTabContent, then records the new page. It then runs the same syncs
 * and rating check as a resume.
 */
package io.aida.plato.activities.navigation;

import androidx.viewpager.widget.ViewPager;

import io.aida.plato.model.SiteFeatureList;

class TopTabsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TopTabsNavigationActivity activity;
    final SiteFeatureList items;

    TopTabsPageChangeListener(TopTabsNavigationActivity activity, SiteFeatureList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // currentPage still holds the old page here, so it must be read before it is updated two
        // lines below.
        activity.setupTab(items, activity.currentPage);
        activity.setTabContent(this.items, position);
        activity.currentPage = position;
        activity.syncAnalytics();
        activity.syncData();
        activity.syncTokenToServer();
        activity.showRatingPrompt();
    }
}
