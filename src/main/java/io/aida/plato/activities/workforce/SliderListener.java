/*
 * On a position change, sets that position on the slider it was built with, which may be the
 * slider reporting the change.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.components.slider.DiscreteSlider;

final class SliderListener implements DiscreteSlider.OnPositionChangedListener {
    final DiscreteSlider slider;

    @Override
    public final void onPositionChanged(int it) {
        slider.setPosition(it);
    }

    SliderListener(DiscreteSlider discreteSlider) {
        this.slider = discreteSlider;
    }
}
