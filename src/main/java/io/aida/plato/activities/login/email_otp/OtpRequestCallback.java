/*
 * Handles the user service's answer to a pin request from the email-pin login screen. On success
 * it shows the otp-sent message and opens the confirm screen, which finishes the login activity.
 * On failure it hides the overlay so the form can be used again and shows an error toast.
 */
package io.aida.plato.activities.login.email_otp;

import android.view.View;
import android.widget.RelativeLayout;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class OtpRequestCallback extends TimedResultCallback<Void> {
    final EmailOtpLoginActivity activity;

    @Override
    public void onResult(boolean success, int code, Void data) {
        if (success) {
            Toaster.show(this.activity, EmailOtpLoginActivity.getTranslator(this.activity).getString("email_otp.message.otp_sent"));
            EmailOtpLoginActivity.openConfirm(this.activity);
        } else {
            RelativeLayout overlay = (RelativeLayout)this.activity.getCachedView(ViewIds.overlay);
            Intrinsics.checkExpressionValueIsNotNull(overlay, "overlay");
            overlay.setVisibility(View.GONE);
            // Status 403 gets the login.message.full_locked text; every other failure code,
            // including zero, gets the generic pin error.
            if (code == 403) {
                Toaster.showError(this.activity, EmailOtpLoginActivity.getTranslator(this.activity).getString("login.message.full_locked"));
            } else {
                Toaster.showError(this.activity, EmailOtpLoginActivity.getTranslator(this.activity).getString("email_otp.message.error"));
            }
        }

    }

    OtpRequestCallback(EmailOtpLoginActivity activity) {
        this.activity = activity;
    }
}
