/*
 * Handles the invite form's submit button. It reads the country code, phone, name and email from
 * the fragment's view and validates them, then asks the fragment's userService to invite the user,
 * with an InviteCallback bound to this listener. Validation failures show a localised toast and
 * stop before the request.
 */
package io.aida.plato.activities.connects

import android.view.View
import android.widget.EditText

import app.ids2.ViewIds

import com.hbb20.CountryCodePicker

import io.aida.plato.util.StringUtils
import io.aida.plato.util.Toaster

internal class SignUpClickListener(
    @JvmField val fragment: InviteUserFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val countryCode = fragment.requireView().findViewById<CountryCodePicker>(ViewIds.country_code)
        val code = countryCode.selectedCountryCodeWithPlus.trim()
        val phone = fragment.requireView().findViewById<EditText>(ViewIds.phone).text.toString().trim()
        val fullName = fragment.requireView().findViewById<EditText>(ViewIds.name).text.toString().trim()
        val email = fragment.requireView().findViewById<EditText>(ViewIds.email).text.toString().trim()

        // Phone, country code and name are required, while email is optional.
        if (phone.isBlank() || code.isBlank() || fullName.isBlank()) {
            Toaster.show(fragment.activity, fragment.localiser.getString("login.message.validation"))
            return
        }

        // Email is checked only when something was typed, so a blank email is sent as it stands.
        if (StringUtils.isNotBlank(email)) {
            if (!StringUtils.isValidEmail(email.trim { it <= ' ' })) {
                Toaster.show(fragment.activity, fragment.localiser.getString("sign_up.message.validation"))
                return
            }
        }

        // The trimmed parts are joined with no separator, so "+1" and "5550100" give "+15550100".
        val phoneNumber = code + phone

        fragment.userService.inviteUser(fullName, email, phoneNumber, InviteCallback(this))
    }
}
