/*
 * Opens the multi-choice dialog when a MultiSpinner is tapped. Each adapter item is listed by its
 * toString, and the current selection is copied into backup. The spinner's own array is passed as
 * the checked state, so ticks edit selected directly. Cancel, Back or an outside tap restore the
 * backup, and OK confirms.
 */
package io.aida.plato.components.dialogpinners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class DialogOpenClickListener implements View.OnClickListener {

    final MultiSpinner spinner;

    DialogOpenClickListener(MultiSpinner multiSpinner) {
        spinner = multiSpinner;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                spinner.getContext());
        String[] items = new String[spinner.adapter.getCount()];
        for (int i = 0; i < items.length; i++)
            items[i] = spinner.adapter.getItem(i).toString();

        // The snapshot must be taken before show(), because the spinner's tick handler writes into
        // selected as soon as the user taps.
        for (int i = 0; i < spinner.selected.length; i++) {
            spinner.backup[i] = spinner.selected[i];
        }

        builder.setMultiChoiceItems(items, spinner.selected, spinner);
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                new CancelClickListener(DialogOpenClickListener.this)
                        .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this));
        builder.show();
    }
}
