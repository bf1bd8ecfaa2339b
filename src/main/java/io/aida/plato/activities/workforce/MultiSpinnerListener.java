package io.aida.plato.activities.workforce;

import io.aida.plato.components.dialogpinners.MultiSpinner;
import io.aida.plato.model.JobField2;

/**
 * Tied to one JobField2 for its lifetime; the selected flags passed in are not stored.
 */
final class MultiSpinnerListener implements MultiSpinner.OnItemsSelectedListener {
    final JobField2 owner;

    @Override
    public final void onItemsSelected(boolean[] selected) {
        JobField2 field = owner;
        field.isSingleSelect();
    }

    MultiSpinnerListener(JobField2 field) {
        this.owner = field;
    }


}
