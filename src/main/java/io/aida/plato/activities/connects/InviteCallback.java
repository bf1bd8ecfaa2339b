/*
 * Handles the result of an invite request sent by SignUpClickListener. On success it shows a toast
 * and dismisses the invite dialog; on failure it shows an error toast and leaves the dialog open.
 */
package io.aida.plato.activities.connects;

import android.content.Context;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.util.Toaster;

public final class InviteCallback extends TimedResultCallback<Void> {

    final SignUpClickListener dialog;

    InviteCallback(SignUpClickListener signUpClickListener) {
        super();
        this.dialog = signUpClickListener;
    }


    @Override
    public void onResult(boolean success, int code, Void result) {
        // getActivity() is read before the branch and is null if the fragment has detached before
        // the result arrives.
        Context context = dialog.fragment.getActivity();
        if (success) {
            Toaster.showSuccess(context, "Succesfully invited user");
            dialog.fragment.dismiss();
        } else {
            Toaster.showError(context, "Error Inviting user");
        }
    }

}
