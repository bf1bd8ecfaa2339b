/*
 * Feeds every touch on the wheel into the fragment's gesture detector and returns true, so the
 * wheel view takes the whole touch sequence.
 */
package io.aida.plato.spinwheel;

import android.view.MotionEvent;
import android.view.View;

class WheelTouchListener implements View.OnTouchListener {
    final SpinWheelFragment fragment;

    WheelTouchListener(SpinWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.gestureDetector.onTouchEvent(event);
        return true;
    }
}
