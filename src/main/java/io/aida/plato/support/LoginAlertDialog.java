package io.aida.plato.support;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.Task;

/**
 * Asks the user to log in. The positive button posts a LogoutEvent for the level, and the negative
 * button runs the optional callback.
 */
public class LoginAlertDialog {

    public static void show(Context context, OrganisationKey level, Task callback) {

        StringResolver strings = new StringResolver(context, level);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(strings.getString("login.alert.message"));
        alertDialog.setTitle(strings.getString("login.labels.login"));
        alertDialog.setPositiveButton(strings.getString("login.alert.btn"), new LogoutClickListener(level));
        // A null callback makes cancel simply close the dialog.
        alertDialog.setNegativeButton(strings.getString("login.alert.cancel"), new CallbackClickListener(callback));
        alertDialog.create().show();

    }


}
