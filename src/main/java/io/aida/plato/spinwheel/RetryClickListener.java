/*
 * Handles the done button after a spin. It shows the contact form when the wheel's content wants
 * it after spinning, and otherwise resets the game to idle.
 */
package io.aida.plato.spinwheel;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SpinWheelFragment fragment;

    RetryClickListener(SpinWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.selectedWheel.getContent().isFormAfterSpin()) {
            fragment.gameView.setVisibility(View.GONE);
            fragment.formView.setVisibility(View.VISIBLE);
        } else {
            fragment.resetGame();
        }
    }
}
