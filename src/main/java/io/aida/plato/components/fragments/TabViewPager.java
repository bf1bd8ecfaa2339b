/*
 * A ViewPager that accepts only TabPagerAdapter adapters. From either constructor it keeps up to
 * 15 pages on each side of the current one alive and registers a TabPageChangeListener bound to
 * itself.
 */
package io.aida.plato.components.fragments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabViewPager extends ViewPager{

    public TabViewPager(Context context) {
        super(context);
        initPager();
    }

    private void initPager() {
        setOffscreenPageLimit(15);
        addOnPageChangeListener(new TabPageChangeListener(this));
    }


    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // null still passes through and detaches the current adapter.
        if(adapter != null && !(adapter instanceof TabPagerAdapter)) {
            throw new RuntimeException("Tab view pager requires a TabPagerAdapter");
        }
        super.setAdapter(adapter);
    }

}
