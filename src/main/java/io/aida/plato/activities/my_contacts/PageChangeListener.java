/*
 * Keeps the tabs fragment's current tab equal to the page the ViewPager settles on; scroll events
 * are ignored.
 */
package io.aida.plato.activities.my_contacts;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ContactsTabsFragment fragment;

    @Override
    public void onPageSelected(int position) {
        this.fragment.setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    PageChangeListener(ContactsTabsFragment fragment) {
        this.fragment = fragment;
    }
}
