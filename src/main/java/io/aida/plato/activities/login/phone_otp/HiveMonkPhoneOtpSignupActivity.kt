/*
 * Shows a phone sign-up screen that joins the picked country code and the typed number, asks
 * UserService to send a one-time code, and then opens PhoneConfirmActivity with that number.
 * onLoadContent must run before requestOtp, because it creates userService. The click listener set
 * in onLoadStart and the PhoneSignupCallback passed to the service are the objects that hold this
 * activity. onRefreshContent only restyles and relabels the views.
 */
package io.aida.plato.activities.login.phone_otp

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.hbb20.CountryCodePicker
import com.squareup.picasso.Picasso

import io.aida.plato.AppConfig
import io.aida.plato.activities.login.phone_pin.PhoneConfirmActivity
import io.aida.plato.api.UserService
import io.aida.plato.support.BaseSplashActivity
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.IntentBuilder
import io.aida.plato.util.Toaster

import app.ids2.ViewIds

import org.rics.india.R

class HiveMonkPhoneOtpSignupActivity : BaseSplashActivity() {

    /**
     * Set in onLoadContent. Because it is lateinit, any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userService: UserService

    override fun onLoadContent() {
        setContentView(R.layout.hm_phone_otp_login)
        userService = UserService(this, level)
    }

    internal fun requestOtp() {
        val countryCode = findViewById<CountryCodePicker>(ViewIds.country_code).selectedCountryCodeWithPlus.trim()
        // Both values are trimmed, so a field holding only spaces counts as blank and gets the
        // validation toast. Spaces inside the number are kept.
        val phone = findViewById<EditText>(ViewIds.phone).text.toString().trim()
        if (phone.isNotBlank() && countryCode.isNotBlank()) {
            val overlay = findViewById<RelativeLayout>(ViewIds.overlay)
            overlay.visibility = View.VISIBLE
            // For example, "+91" and "9876543210" give "+919876543210". That joined value is the
            // number sent to the service and also the one given to PhoneSignupCallback.
            val fullPhone = "$countryCode$phone"
            userService.signUpWithPhoneOtp(fullPhone, PhoneSignupCallback(this, fullPhone))
        } else {
            Toaster.show(this, stringResolver.getString("login.message.validation"))
        }
    }

    /**
     * Puts the level and the given phone on the intent as extras for PhoneConfirmActivity. It then
     * finishes this activity, so pressing back on the next screen does not return here.
     */
    internal fun openEnterPin(phone : String) {
        val intent = Intent(this, PhoneConfirmActivity::class.java)
        val builder = IntentBuilder(intent)
        builder.put("level", level)
        builder.put("phone", phone)
        builder.apply()
        startActivity(intent)
        finish()
    }

    override fun onLoadStart() {
        findViewById<Button>(ViewIds.login).setOnClickListener(PhoneSignupClickListener(this))
        // The logo comes from the cached organisation's store config. A blank icon URL falls back
        // to the app's launcher icon.
        val storeConfig = level.createStore(this).cachedOrganisation.storeConfig
        val logoUrl = storeConfig.iconUrl
        if (logoUrl.isNotBlank()){
            Picasso.get().load(logoUrl).into(findViewById<ImageView>(ViewIds.logo))
        }else{
            Picasso.get().load(R.mipmap.ic_launcher).into(findViewById<ImageView>(ViewIds.logo))
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onRefreshContent() {
        // This runtime check pairs with @TargetApi, because the status bar colour calls exist only
        // from Lollipop onward. Older devices keep their default status bar.
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = levelHelper.primaryDarkColor()
        }
        levelHelper.applyGradientBackground(findViewById<RelativeLayout>(ViewIds.container))
        levelHelper.applyPrimaryButtons(listOf(findViewById<Button>(ViewIds.login)))
        levelHelper.applyTextOnBackgroundColors(listOf(findViewById<EditText>(ViewIds.phone)), emptyList())
        // Runs after the text colours are set, so this background colour is the one that shows.
        findViewById<EditText>(ViewIds.phone).setBackgroundColor(levelHelper.fallbackColor8())
        findViewById<EditText>(ViewIds.phone).typeface = boldFont
        findViewById<Button>(ViewIds.login).typeface = regularFont
        // The three separator lines use the text-on-background colour at 0.4 alpha, so they are
        // drawn fainter than the text itself.
        findViewById<View>(ViewIds.bottom_sep).setBackgroundColor(ImageUtils.withAlpha(levelHelper.textOnBackgroundColor(), 0.4f))
        findViewById<View>(ViewIds.top_sep).setBackgroundColor(ImageUtils.withAlpha(levelHelper.textOnBackgroundColor(), 0.4f))
        findViewById<View>(ViewIds.ver_sep).setBackgroundColor(ImageUtils.withAlpha(levelHelper.textOnBackgroundColor(), 0.4f))
        findViewById<CountryCodePicker>(ViewIds.country_code).setContentColor(levelHelper.textOnBackgroundColor())
        findViewById<EditText>(ViewIds.phone).setHint(stringResolver.getString("login.labels.phone"))
        findViewById<Button>(ViewIds.login).text = stringResolver.getString("login.labels.continue")
        // Puts focus on the phone field once its hint and styling are in place.
        findViewById<EditText>(ViewIds.phone).requestFocus()
    }

    override fun onResume() {
        super.onResume()
    }
}
