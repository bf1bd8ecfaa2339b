package io.aida.plato.activities.login.phone_otp

import android.view.View

import io.aida.plato.api.TimedResultCallback
import io.aida.plato.util.Toaster

import app.ids2.ViewIds

/**
 * Handles the phone sign-up result. Success opens code entry for the number that was sent; a
 * failure hides the overlay and shows the sign-up error.
 */
internal class PhoneSignupCallback(val activity: HiveMonkPhoneOtpSignupActivity, val phone: String) : TimedResultCallback<Void>() {

    override fun onResult(status: Boolean, statusCode: Int, result: Void?) {
        if (status) {
            activity.openEnterPin(phone)
        } else {
            activity.findViewById<View>(ViewIds.overlay)?.visibility = View.GONE
            Toaster.showError(activity, activity.stringResolver.getString("sign_up.message.error"))
        }
    }
}
