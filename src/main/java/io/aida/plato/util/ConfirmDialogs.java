/*
 * Shows a titled OK/Cancel AlertDialog whose button labels come from a StringResolver for the
 * given level. The result reaches the callback with null as its second argument.
 */
package io.aida.plato.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.base.StringResolver;

/**
 * Asks the user to confirm with an OK/Cancel AlertDialog. OK reports true to the callback; Cancel
 * or dismissing the dialog reports false.
 */
public final class ConfirmDialogs {

    private ConfirmDialogs() {
    }

    public static void confirm(Context context, OrganisationKey level, String title, String message,
                               final Callback<Void> callback) {
        StringResolver strings = new StringResolver(context, level);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(strings.getString("global.labels.ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A positive click dismisses the dialog without cancelling it, so the
                        // cancel listener does not run and the callback gets true only once.
                        callback.onResult(true, null);
                    }
                })
                .setNegativeButton(strings.getString("global.labels.cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancels instead of reporting directly, so the cancel listener is the
                        // only place false is reported, whether the user pressed Cancel or Back.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onResult(false, null);
                    }
                })
                .show();
    }
}
