/*
 * Passes its own AdditionalField to the fragment's updateDependentFields on every multi-select
 * change, so the fragment can recompute the fields that depend on that field.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.components.dialogpinners.MultiSpinner;
import io.aida.plato.model.AdditionalField;

/**
 * Ignores the selection array; the field recomputes its own selection.
 */
class FieldMultiSpinnerListener implements MultiSpinner.OnItemsSelectedListener {
   final ProfileEditFragment owner;
   final AdditionalField item;

   FieldMultiSpinnerListener(ProfileEditFragment owner, AdditionalField item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void onItemsSelected(boolean[] selected) {
      this.owner.updateDependentFields(this.item);
   }
}
