package io.aida.plato.activities.login.phone_otp

import android.view.View

import io.aida.plato.api.TimedResultCallback
import io.aida.plato.util.Toaster

import app.ids2.ViewIds

/**
 * Handles the OTP request result. Success moves on to the confirm screen, which finishes this one,
 * so the overlay stays up; a failure hides it so the user can try again (403: locked message).
 */
internal class PhoneOtpLoginCallback(val activity: PhoneOtpLoginActivity) : TimedResultCallback<Void>() {

    override fun onResult(status: Boolean, statusCode: Int, result: Void?) {
        if (status) {
            Toaster.show(activity, activity.stringResolver.getString("email_otp.message.otp_sent"))
            activity.openConfirmScreen()
        } else {
            activity.findViewById<View>(ViewIds.overlay)?.visibility = View.GONE
            if (statusCode == 403) {
                Toaster.showError(activity, activity.stringResolver.getString("login.message.full_locked"))
            } else {
                Toaster.showError(activity, activity.stringResolver.getString("email_otp.message.error"))
            }
        }
    }
}
