package io.aida.plato.activities.workforce;

import io.aida.plato.components.dialogpinners.MultiSpinner;
import io.aida.plato.model.AdditionalJobField;

/**
 * Tied to one AdditionalJobField for its lifetime; the selected flags passed in are not stored.
 */
final class MultiSpinnerListener implements MultiSpinner.OnItemsSelectedListener {
    final AdditionalJobField owner;

    @Override
    public final void onItemsSelected(boolean[] selected) {
        AdditionalJobField field = owner;
        field.isSingleSelect();
    }

    MultiSpinnerListener(AdditionalJobField field) {
        this.owner = field;
    }


}
