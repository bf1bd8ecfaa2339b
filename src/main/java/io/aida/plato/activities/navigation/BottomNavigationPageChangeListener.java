/*
 * Each time the bottom navigation pager changes page, this listener reruns the activity's
 * analytics, data and token syncs. Their one-minute throttles keep fast swiping from fetching
 * again.
 */
package io.aida.plato.activities.navigation;

import androidx.viewpager.widget.ViewPager;

public final class BottomNavigationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final BottomNavigationActivity activity;

    BottomNavigationPageChangeListener(BottomNavigationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        activity.syncAnalytics();
        activity.syncData();
        activity.syncTokenToServer();
    }
}
