/*
 * Reacts to a fetched spin wheel. When it is updated and differs from the shown one, it becomes
 * the selected wheel, the fragment reloads it and the game returns to idle.
 */
package io.aida.plato.spinwheel;

import io.aida.plato.api.Callback;
import io.aida.plato.model.SpinWheel;

class SpinWheelChangeListener extends Callback<SpinWheel> {
    final SpinWheelFragment fragment;

    SpinWheelChangeListener(SpinWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isUpdated, SpinWheel updatedItem) {
        if (isUpdated && fragment.isReady() && !fragment.selectedWheel.equals(updatedItem)) {
            fragment.selectedWheel = updatedItem;
            fragment.loadSpinWheel();
            // Back to the idle state
            fragment.state = 0;
        }
    }
}
