/*
 * Handles replay after a finished spin: the wheel becomes ready, its rotation is cleared and all
 * buttons hide until the next spin.
 */
package io.aida.plato.spinwheel;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final SpinWheelFragment fragment;

    StartClickListener(SpinWheelFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        // Wheel ready to spin
        fragment.state = 1;
        fragment.resetWheel();
        fragment.updateViews();
    }
}
