/*
 * Keeps UsersConnectFragment's selected position in step with the ViewPager by storing each newly
 * selected page index. The scroll and scroll-state callbacks are left empty because only the
 * selection matters.
 */
package io.aida.plato.activities.connects;

import androidx.viewpager.widget.ViewPager;

public final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final UsersConnectFragment fragment;

    PagerPageChangeListener(UsersConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    // Remembers the page that is now shown
    @Override
    public void onPageSelected(int position) {
        this.fragment.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
