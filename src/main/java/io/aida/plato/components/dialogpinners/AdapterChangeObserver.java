/*
 * Resets a MultiSpinner's selection whenever its adapter reports a change. Both arrays are resized
 * to the new item count, backup is cleared, and selected is filled with the spinner's default
 * flag.
 */
package io.aida.plato.components.dialogpinners;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {

    final MultiSpinner spinner;

    AdapterChangeObserver(MultiSpinner multiSpinner) {
        spinner = multiSpinner;
    }

    @Override
    public void onChanged() {
        spinner.backup = new boolean[spinner.adapter.getCount()];
        spinner.selected = new boolean[spinner.adapter.getCount()];
        for (int i = 0; i < spinner.selected.length; i++) {
            spinner.backup[i] = false;
            spinner.selected[i] = spinner.selectedByDefault;
        }
    }
}
