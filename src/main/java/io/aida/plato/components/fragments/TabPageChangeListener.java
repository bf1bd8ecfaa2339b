/*
 * Refreshes the fragment of a newly selected tab page by looking up the pager's TabPagerAdapter
 * and calling refresh on the fragment at the selected position.
 */
package io.aida.plato.components.fragments;

import androidx.viewpager.widget.ViewPager;

import io.aida.plato.base.BaseStarterFragment;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TabViewPager pager;

    TabPageChangeListener(TabViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        TabPagerAdapter pagerAdapter = (TabPagerAdapter) pager.getAdapter();
        BaseStarterFragment fragment = pagerAdapter.getItem(position);
        fragment.refresh();
    }


}
