/*
 * Bound to the form's cancel button; it discards the form and returns the game to its idle start.
 */
package io.aida.plato.spinwheel;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SpinWheelFragment fragment;

    CloseClickListener(SpinWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.resetGame();
    }
}
