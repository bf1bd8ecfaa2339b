/*
 * Runs the phone-and-PIN signup screen. The cached organisation settings are read in onCreate and
 * decide whether an e-mail field is shown and required. submitSignup validates the inputs locally,
 * disables the signup button, shows the overlay, and calls UserService.signUpWithPhonePin with
 * PhonePinSignupCallback. That callback re-enables the button and sends the user to the splash
 * flow, the confirmation screen or an error toast. A login button leads to PhonePinLoginActivity
 * instead.
 */
package io.aida.plato.activities.login.phone_pin;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Site;
import io.aida.plato.AppConfig;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class PhonePinSignupActivity extends BaseSplashActivity {

    private UserService api;
    private EditText emailField;
    private EditText phoneField;
    private EditText pinField;
    private EditText nameField;
    private Button loginButton;
    /**
     * Package-private because PhonePinSignupCallback re-enables this button and restores its alpha
     * once the request finishes.
     */
    Button signupButton;
    private TextView overlayText;
    /**
     * Read in onCreate and used both in onLoadContent and on every submit, so field visibility and
     * validation follow the same isEmailSignup setting.
     */
    private Site settings;
    View overlay;
    private View loginContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrganisationRepository orgRepo = new OrganisationRepository(this, level);
        settings = orgRepo.getCachedOrganisation();
    }

    @Override
    public void onLoadStart() {
        signupButton.setOnClickListener(new PhonePinSignupClickListener(this));
        pinField.setOnEditorActionListener(new PhonePinSignupEditorListener(this));
        loginButton.setOnClickListener(new PhonePinSignupLoginListener(this));
    }


    @Override
    public void onLoadContent() {
        setContentView(R.layout.phone_pin_signup);
        api = new UserService(this, level);
        signupButton = (Button) this.findViewById(R.id.sign_up);
        loginButton = (Button) this.findViewById(R.id.login);
        emailField = (EditText) this.findViewById(R.id.email);
        phoneField = (EditText) this.findViewById(R.id.phone);
        nameField = (EditText) this.findViewById(R.id.name);
        pinField = (EditText) this.findViewById(R.id.pin);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
        // With e-mail signup off the field is GONE. submitSignup then neither requires nor checks
        // an e-mail, though the field's text is still read, trimmed and sent.
        if (settings.getLoginConfig().isEmailSignup()) {
            emailField.setVisibility(View.VISIBLE);
        } else {
            emailField.setVisibility(View.GONE);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }
        levelHelper.applyPrimaryButtons(Arrays.asList(signupButton));
        levelHelper.applyCardAndTexts(loginContainer , Arrays.asList(emailField, pinField, nameField, loginButton, phoneField), new ArrayList<>());
        emailField.setHint(stringResolver.getString("sign_up.labels.email"));
        phoneField.setHint(stringResolver.getString("sign_up.labels.phone"));
        pinField.setHint(stringResolver.getString("sign_up.labels.pin"));
        loginButton.setText(stringResolver.getString("login.labels.login"));
        signupButton.setHint(stringResolver.getString("sign_up.labels.sign_up"));
        nameField.setHint(stringResolver.getString("sign_up.labels.name"));
    }

    final void submitSignup() {
        // All four values are trimmed before checking and are sent trimmed, so " 5551234 " goes
        // out as "5551234".
        String name = nameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String pin = pinField.getText().toString().trim();
        // E-mail mode needs all four fields filled plus a well-formed address; phone-only mode
        // needs only name, phone and PIN. Every missing-field case shows the same validation
        // warning and returns without a request.
        if (settings.getLoginConfig().isEmailSignup()) {
            if (StringUtils.isEmpty(email) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(pin) || StringUtils.isEmpty(name)) {
                Toaster.showWarning(this, stringResolver.getString("sign_up.message.validation_phone_pin"));
                return;
            }
            if (!StringUtils.isValidEmail((CharSequence) email.trim())) {
                Toaster.showWarning(this, stringResolver.getString("sign_up.message.validation_phone_pin"));
                return;
            }
            // An empty domain list allows any e-mail domain
            String domain = email.substring(email.indexOf('@') + 1);
            List<String> allowedDomains = settings.getLoginConfig().getAllowedDomains();
            if (!allowedDomains.isEmpty() && !allowedDomains.contains(domain)) {
                Toaster.show(this, stringResolver.getString("sign_up.message.validation_domain"));
                return;
            }
        } else if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(pin) || StringUtils.isEmpty(name)) {
            Toaster.showWarning(this, stringResolver.getString("sign_up.message.validation_phone_pin"));
            return;
        }
        overlay.setVisibility(View.VISIBLE);
        // Disabling the button and dimming it to half opacity stops further taps on it while the
        // request is pending; the callback restores both.
        signupButton.setEnabled(false);
        signupButton.setAlpha(0.5F);
        // Only the phone number is kept by the callback, for the confirmation screen.
        api.signUpWithPhonePin(name, email, phone, pin, new PhonePinSignupCallback(this, phone));

    }
}
