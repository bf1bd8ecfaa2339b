/*
 * Negative-button handler for the GPS dialog; it only cancels the dialog.
 */
package io.aida.plato.util;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
