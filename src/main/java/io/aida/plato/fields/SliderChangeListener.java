/*
 * Keeps a discrete slider and its item's value in step when the slider moves.
 */
package io.aida.plato.fields;

import io.aida.plato.components.slider.DiscreteSlider;

final class SliderChangeListener implements
        DiscreteSlider.OnPositionChangedListener {
    final FormItemAdapter.RangeViewHolder holder;

    final FormItem item;

    @Override
    public final void onPositionChanged(int position) {
        // Positions count up from min: with min 5 and position 3, the stored value is "8".
        String fieldVal = String.valueOf(this.item.getMin() + position);
        this.holder.getSlider().setPosition(position);
        this.item.setValue(fieldVal);
    }
    SliderChangeListener(FormItemAdapter.RangeViewHolder holder, FormItem item)
    {
        this.holder = holder;
        this.item = item;
    }

}
