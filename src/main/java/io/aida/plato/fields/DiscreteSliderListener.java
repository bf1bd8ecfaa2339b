package io.aida.plato.fields;

import io.aida.plato.components.slider.DiscreteSlider;

/**
 * A form field's slider listener: the position, and the start and end of each drag.
 */
public interface DiscreteSliderListener extends DiscreteSlider.OnPositionChangedListener {

    @Override
    void onTrackingBegin();

    @Override
    void onTrackingEnd();
}
