/*
 * Carries a touch event and a target view group so the event can be dispatched later, whenever
 * this Runnable is run. The stored scroll view is never read here.
 */
package io.aida.plato.components.observablescroll;

import android.view.MotionEvent;
import android.view.ViewGroup;

class DispatchTouchRunnable implements Runnable {

    final ObservableScrollView scrollView;

    final ViewGroup group;

    final MotionEvent event;

    DispatchTouchRunnable(ObservableScrollView scrollView, ViewGroup group, MotionEvent event) {
        this.scrollView = scrollView;
        this.group = group;
        this.event = event;
    }

    @Override
    public void run() {
        group.dispatchTouchEvent(event);
    }
}
