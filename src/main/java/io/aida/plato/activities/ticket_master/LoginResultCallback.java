/*
 * Receives the outcome of a login request. On success the activity moves to its home screen; on
 * failure the activity's overlay is hidden and an error toast is shown.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Author;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResultCallback extends Callback<Author> {
    final TMLoginActivity activity;

    LoginResultCallback(TMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Author result) {
        if(success) {
            this.activity.openHomeActivity();
            return;
        }
        // On failure the overlay is hidden and the feature's error text is shown
        // in a toast.
        View overlay = this.activity.getOverlay();
        if(overlay != null) {
            overlay.setVisibility(View.GONE);
            Toaster.show(this.activity, activity.featureHelper.getString("login.message.error"));
            return;
        }

        // This line runs only when the overlay is null, so a failed login with no overlay throws
        // NullPointerException instead of showing the toast.
        Intrinsics.throwNpe();
    }
}
