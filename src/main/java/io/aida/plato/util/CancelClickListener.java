package io.aida.plato.util;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The date-time picker's Cancel button: closes the dialog without a result. */
final class CancelClickListener implements View.OnClickListener {

    final DialogFragment dialog;

    CancelClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
