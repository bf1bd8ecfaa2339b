/*
 * Keeps a discrete slider in step with its own events by setting each reported position back on
 * the same slider.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.components.slider.DiscreteSlider;

class SliderListener implements DiscreteSlider.OnPositionChangedListener {
   final ProfileEditFragment owner;
   final DiscreteSlider slider;

   SliderListener(ProfileEditFragment owner, DiscreteSlider slider) {
      this.owner = owner;
      this.slider = slider;
   }

   @Override
   public void onPositionChanged(int position) {
      this.slider.setPosition(position);
   }
}
