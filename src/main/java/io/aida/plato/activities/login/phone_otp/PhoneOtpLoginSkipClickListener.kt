/*
 * Skip on the phone OTP login: shows the skipping overlay, then returns to the splash without
 * signing in.
 */
package io.aida.plato.activities.login.phone_otp

import android.view.View
import android.widget.TextView

import app.ids2.ViewIds

internal class PhoneOtpLoginSkipClickListener(val activity: PhoneOtpLoginActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // With ?., a view missing from the layout is passed over.
        activity.findViewById<TextView>(ViewIds.overlay_text)?.text = activity.stringResolver.getString("login.labels.skipping_login")
        activity.findViewById<View>(ViewIds.overlay)?.visibility = View.VISIBLE
        activity.returnToSplash()
    }
}
