/*
 * Shows a phone login screen with an OTP request button, an optional skip button and a support
 * button. requestOtp checks and joins the country code and number, stores the result in
 * requestedPhone and asks UserService for a phone confirmation. PhoneOtpLoginCallback then calls
 * openConfirmScreen, which passes that number and the level to PhoneConfirmActivity and finishes.
 * onLoadContent must run first, since it creates userService and sets the skip button's
 * visibility.
 */
package io.aida.plato.activities.login.phone_otp

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.hbb20.CountryCodePicker

import io.aida.plato.AppConfig
import io.aida.plato.activities.login.phone_pin.PhoneConfirmActivity
import io.aida.plato.api.UserService
import io.aida.plato.support.BaseSplashActivity
import io.aida.plato.util.IntentBuilder
import io.aida.plato.util.Toaster

import app.ids2.ViewIds

import org.rics.india.R

class PhoneOtpLoginActivity : BaseSplashActivity() {

    private lateinit var userService: UserService

    /**
     * Stays null until requestOtp accepts the input. It is set before the service request starts,
     * so it is already in place when the callback runs.
     */
    private var requestedPhone: String? = null

    override fun onLoadContent() {
        setContentView(R.layout.phone_otp_login)
        title = "Login with Phone and OTP"
        userService = UserService(this, level)
        val store = level.createStore(this)
        val organisation = store.cachedOrganisation
        // The skip button shows only when the cached organisation's login config allows skipping.
        // Otherwise it is GONE, so it takes no space in the layout.
        if (organisation.loginConfig.isSkipLoginAllowed) {
            findViewById<Button>(ViewIds.skip_login).visibility = View.VISIBLE
        } else {
            findViewById<Button>(ViewIds.skip_login).visibility = View.GONE
        }
        // Slides the login card up into view over 1000 ms whenever onLoadContent runs.
        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(findViewById<LinearLayout>(ViewIds.login_container))
    }

    internal fun requestOtp() {
        val countryCode = findViewById<CountryCodePicker>(ViewIds.country_code).selectedCountryCodeWithPlus.trim()
        val phone = findViewById<EditText>(ViewIds.phone).text.toString().trim()
        // The values are trimmed, so a blank phone or country code only shows the validation toast
        // and no request is sent.
        if (phone.isNotBlank() && countryCode.isNotBlank()) {
            val overlay = findViewById<RelativeLayout>(ViewIds.overlay)
            overlay.visibility = View.VISIBLE
            // For example, "+44" and "7700900123" become "+447700900123".
            val fullPhone = "$countryCode$phone"
            // The callback gets only the activity, so the number for the next screen is kept in
            // requestedPhone for openConfirmScreen.
            requestedPhone = fullPhone
            userService.requestPhoneConfirmation(fullPhone, PhoneOtpLoginCallback(this))
        } else {
            Toaster.show(this, stringResolver.getString("login.message.validation"))
        }
    }

    internal fun openConfirmScreen() {
        // Only PhoneOtpLoginCallback calls this, after requestOtp, so the number is the one the OTP
        // was sent to, whatever the fields hold now.
        val intent = Intent(this, PhoneConfirmActivity::class.java)
        val builder = IntentBuilder(intent)
        builder.put("level", level)
        builder.put("phone", requestedPhone)
        builder.apply()
        startActivity(intent)
        finish()
    }

    override fun onLoadStart() {
        // Each of the three buttons gets its own listener class, and each listener is given this
        // activity.
        findViewById<Button>(ViewIds.login).setOnClickListener(PhoneOtpLoginClickListener(this))
        findViewById<Button>(ViewIds.skip_login).setOnClickListener(PhoneOtpLoginSkipClickListener(this))
        findViewById<Button>(ViewIds.have_trouble).setOnClickListener(PhoneOtpLoginTroubleClickListener(this))
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onRefreshContent() {
        // The status bar colour calls exist only from Lollipop onward, so the runtime check keeps
        // older devices on their default status bar.
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = levelHelper.primaryDarkColor()
        }
        findViewById<EditText>(ViewIds.phone).typeface = boldFont
        levelHelper.applyPrimaryButtons(listOf(findViewById<Button>(ViewIds.login)))
        // EditText and Button are both TextViews, so one list can carry all three views for card
        // text colouring. The third argument is passed as an empty list.
        val formViews = listOf<TextView>(findViewById<EditText>(ViewIds.phone),findViewById<Button>(ViewIds.skip_login),findViewById<Button>(ViewIds.have_trouble))
        levelHelper.applyCardAndTexts(findViewById<LinearLayout>(ViewIds.login_container), formViews,  mutableListOf())
        findViewById<CountryCodePicker>(ViewIds.country_code).setContentColor(levelHelper.textOnCardColor())
        findViewById<EditText>(ViewIds.phone).setHint(stringResolver.getString("login.labels.phone"))
        findViewById<Button>(ViewIds.login).text = stringResolver.getString("email_otp.labels.request")
        findViewById<Button>(ViewIds.have_trouble).text = stringResolver.getString("login.labels.contact_support")
        findViewById<Button>(ViewIds.skip_login).text = stringResolver.getString("login.labels.skip")
        // The overlay text is set here, so it is ready before requestOtp makes the overlay
        // visible.
        findViewById<TextView>(ViewIds.overlay_text).text = stringResolver.getString("email_otp.labels.requesting_otp")
    }
}
