/*
 * Tracks one touch at a time through fields shared by three paths. startTouch, run when
 * ACTION_DOWN reaches the intercept handler or the touch handler (it can run from both), records
 * the starting offset and sets the flags. onScrollChanged forwards each new offset with those
 * flags and remembers it as the latest. ACTION_UP or ACTION_CANCEL compares that latest offset
 * with the start to choose the direction it reports.
 */
package io.aida.plato.components.observablescroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling to a ScrollCallback: every scroll position, and when a
 * touch ends, the direction the content moved during that touch (UP: content moved up, i.e. the
 * scroll position grew; DOWN: it shrank; STOP: unchanged). A new touch resets the tracking.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollCallback scrollCallback;
    private int previousScrollY;
    private int touchStartScrollY;
    /**
     * True from a touch start until the first scroll report after it, so the callback can single
     * out the first move of a touch.
     */
    private boolean firstScroll;
    private boolean dragging;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScrollChanged(t, firstScroll, dragging);
            // Cleared only when a callback received the report; without a callback the flag stays
            // set.
            firstScroll = false;
        }
        // Kept even without a callback, so the direction at the end of a touch uses the newest
        // offset.
        previousScrollY = t;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (scrollCallback != null) {
                    ScrollDirection direction;
                    // A touch starting at scrollY 100 whose last reported offset is 250 gives UP;
                    // one ending at 40 gives DOWN; one that never scrolled stays at 100 and gives
                    // STOP.
                    if (previousScrollY > touchStartScrollY) {
                        direction = ScrollDirection.UP;
                    } else if (previousScrollY < touchStartScrollY) {
                        direction = ScrollDirection.DOWN;
                    } else {
                        direction = ScrollDirection.STOP;
                    }
                    scrollCallback.onDirectionChanged(direction);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void startTouch() {
        firstScroll = true;
        dragging = true;
        // Start and latest both take the current offset, so a touch with no scrolling compares
        // equal and reports STOP.
        touchStartScrollY = getScrollY();
        previousScrollY = touchStartScrollY;
        if (scrollCallback != null) {
            scrollCallback.onScrollReset();
        }
    }
}
