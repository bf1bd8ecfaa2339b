/*
 * Records the selected page index in MultiLeaderboardFragment.currentPage and ignores scroll
 * offsets and scroll-state changes. populateTabs attaches a fresh instance after removing the
 * previous one.
 */
package io.aida.plato.leaderboard;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MultiLeaderboardFragment owner;

    PageChangeListener(MultiLeaderboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.owner.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
