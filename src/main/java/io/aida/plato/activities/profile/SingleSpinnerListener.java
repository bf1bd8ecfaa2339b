/*
 * Records the option chosen in a single-choice profile field and refreshes the fields that depend
 * on it.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.components.dialogpinners.SingleSpinner;
import io.aida.plato.model.AdditionalField;

class SingleSpinnerListener implements SingleSpinner.OnItemSelectedListener {
   final ProfileEditFragment owner;
   final AdditionalField item;

   SingleSpinnerListener(ProfileEditFragment owner, AdditionalField item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void onItemSelected(int position) {
      // The position indexes the field's options, so position 2 stores the third option's id under
      // the field's id, replacing any earlier choice.
      String option = this.item.getOptions().get(position).getId();
      this.owner.selectedOptions.put(this.item.getId(), option);
      this.owner.updateDependentFields(this.item);
   }
}
