package io.aida.plato.activities.login.phone_otp

import android.view.View

/**
 * Routes the continue button to requestOtp, which does the validation.
 */
internal class PhoneSignupClickListener(val activity: HiveMonkPhoneOtpSignupActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.requestOtp()
    }
}
