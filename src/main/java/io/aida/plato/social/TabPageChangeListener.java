/*
 * Refreshes the social tab page that becomes selected, looked up from the pager's TabPagerAdapter.
 */
package io.aida.plato.social;

import androidx.viewpager.widget.ViewPager;

import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.base.BaseStarterFragment;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SocialTabsFragment fragment;

    TabPageChangeListener(SocialTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        TabPagerAdapter pagerAdapter = (TabPagerAdapter) fragment.pager.getAdapter();
        if (pagerAdapter != null) {
            // A missing adapter or a position without a fragment is skipped; inside this block the
            // local name hides the listener's fragment field.
            BaseStarterFragment fragment = pagerAdapter.getFragment(position);
            if (fragment != null) {
                fragment.refresh();
            }
        }
    }
}
