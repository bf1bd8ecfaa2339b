package io.aida.plato.activities.login.phone_otp

import android.view.View

import io.aida.plato.support.HavingTroubleDialog

/**
 * "Having trouble": the support dialog (email, phone, web) for this activity's level.
 */
internal class PhoneOtpLoginTroubleClickListener(val activity: PhoneOtpLoginActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        HavingTroubleDialog.show(activity, activity.level)
    }
}
