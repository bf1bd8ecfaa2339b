/*
 * Opens the single-choice dialog when a SingleSpinner is tapped, listing each adapter item by its
 * toString. The index held at opening is kept so that Cancel, Back or an outside tap can restore
 * it. Radio taps set the spinner's index directly, and OK confirms it.
 */
package io.aida.plato.components.dialogpinners;

import android.app.AlertDialog;
import android.view.View;

class SingleDialogOpenListener implements View.OnClickListener {

    final SingleSpinner spinner;

    SingleDialogOpenListener(SingleSpinner singleSpinner) {
        spinner = singleSpinner;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                spinner.getContext());
        String[] items = new String[spinner.adapter.getCount()];
        Integer oldSelectedIndex = spinner.selectedIndex;

        for (int i = 0; i < items.length; i++)
            items[i] = spinner.adapter.getItem(i).toString();

        // A null index maps to -1, which shows the list with nothing checked.
        builder.setSingleChoiceItems(items, spinner.selectedIndex == null ? -1 : spinner.selectedIndex, new ChoiceClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, new CancelSelectionListener(this, oldSelectedIndex));
        // Back key or a tap outside undoes the taps as Cancel does.
        builder.setOnCancelListener(dialog -> spinner.selectedIndex = oldSelectedIndex);
        builder.setPositiveButton(android.R.string.ok, new ConfirmSelectionListener(this));
        builder.show();
    }
}
