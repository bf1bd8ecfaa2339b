/*
 * Listener that MultiLeaderboardFragment attaches to its tab layout. Its selected, unselected and
 * reselected callbacks do nothing, so page changes are tracked only through PageChangeListener.
 */
package io.aida.plato.leaderboard;

import com.google.android.material.tabs.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MultiLeaderboardFragment owner;

    TabSelectedListener(MultiLeaderboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
