/*
 * Handles the play button. Wheels whose content asks for the form first swap the game view for the
 * form; otherwise the wheel becomes ready to spin and the buttons hide.
 */
package io.aida.plato.spinwheel;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final SpinWheelFragment fragment;

    PlayClickListener(SpinWheelFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        if (fragment.selectedWheel.getContent().isFormFirst()) {
            fragment.gameView.setVisibility(View.GONE);
            fragment.formView.setVisibility(View.VISIBLE);
        } else {
            // Wheel ready to spin
            fragment.state = 1;
            fragment.updateViews();
        }
    }
}
