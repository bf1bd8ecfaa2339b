package io.aida.plato.activities.login.phone_otp

import android.view.View

/**
 * Routes the request button to requestOtp, which does the validation.
 */
internal class PhoneOtpLoginClickListener(val activity: PhoneOtpLoginActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.requestOtp()
    }
}
