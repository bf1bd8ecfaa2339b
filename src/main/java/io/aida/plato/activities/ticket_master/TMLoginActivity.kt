/*
 * Shows an email and PIN login screen, sends non-blank entries to a login service, and can open
 * the home screen. initViews must run before setListeners and applyTheme, because both dereference
 * with !! the views it finds. Each listener receives this activity.
 */
package io.aida.plato.activities.ticket_master

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import io.aida.plato.api.ActivityHelper
import io.aida.plato.util.IntentBuilder
import io.aida.plato.util.Toaster
import org.rics.india.R

class TMLoginActivity : BaseActivity() {

    private var loginService: ActivityHelper? = null

    private var loginButton: Button? = null
    private var signUpButton: Button? = null
    private var emailField: EditText? = null
    private var pinField: EditText? = null
    /**
     * Other classes can read the overlay, but only this activity replaces it.
     */
    var overlay: View? = null
        private set
    private var loginContainer: View? = null

    fun attemptLogin() {
        val email = emailField!!.text.toString()
        val pin = pinField!!.text.toString()
        // The trim drops spaces and control characters, so input of only whitespace fails the
        // check and shows the validation message.
        if (email.trim { it <= ' ' }.isNotEmpty() && pin.trim { it <= ' ' }.isNotEmpty()) {
            // The overlay is shown before the request goes out, while the result is pending.
            overlay!!.visibility = View.VISIBLE
            loginService!!.login(email, pin, LoginResultCallback(this))
        } else {
            Toaster.show(this, featureHelper.getString("login.message.validation"))
        }
    }

    fun openHomeActivity() {
        val i = Intent(this, TMHomeActivity::class.java)
        val builder = IntentBuilder(i)
        // Passes this screen's level on to the home activity.
        builder.put("level", level)
        builder.apply()
        startActivity(i)
        // Finishing removes the login screen, so Back from home does not return here.
        finish()
    }

    override fun setListeners() {
        loginButton!!.setOnClickListener(LoginButtonListener(this))
        pinField!!.setOnEditorActionListener(LoginEditorListener(this))
        signUpButton!!.setOnClickListener(SignUpClickListener(this))
    }

    override fun initViews() {

        setContentView(R.layout.tm_login)
        // The login service is built with the same level as the screen.
        loginService = ActivityHelper(this, level)
        loginButton = findViewById(R.id.login) as Button
        signUpButton = findViewById(R.id.sign_up) as Button
        emailField = findViewById(R.id.email) as EditText
        pinField = findViewById(R.id.pin) as EditText
        overlay = findViewById<View>(R.id.overlay)
        loginContainer = findViewById<View>(R.id.login_container)
    }

    override fun applyTheme() {
        super.applyTheme()
        emailField!!.typeface = primaryTypeface()
        pinField!!.typeface = primaryTypeface()
        themer.applyPrimaryButtons(listOf(loginButton!!))
        themer.applyBackgroundAndTexts(loginContainer, listOf(emailField, pinField, signUpButton), ArrayList())
    }


}
