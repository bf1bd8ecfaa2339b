package io.aida.plato.components.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Tab pager whose pages change only through setCurrentItem (e.g. from a bottom navigation bar):
 * swipe gestures are ignored.
 */
public class NonSwipeableTabViewPager extends TabViewPager {

    public NonSwipeableTabViewPager(Context context) {
        super(context);
    }

    public NonSwipeableTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
