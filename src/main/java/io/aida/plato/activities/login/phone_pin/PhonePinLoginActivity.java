/*
 * Runs the phone-and-PIN login screen. It binds the form and decides from the cached
 * organisation's login settings and the "isChild" extra whether to offer a skip button. It then
 * wires five listener classes that call back into it through package-private fields and
 * submitLogin. A valid submit shows the overlay and calls UserService.loginWithPhone.
 * PhonePinLoginCallback then returns to the splash flow, opens PhoneConfirmActivity for an
 * unconfirmed account, or hides the overlay and reports the error.
 */
package io.aida.plato.activities.login.phone_pin;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.api.UserService;
import io.aida.plato.model.Site;
import io.aida.plato.AppConfig;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class PhonePinLoginActivity extends BaseSplashActivity {
    private UserService api;
    /**
     * Package-private so PhonePinLoginForgotPinListener can pass the typed number on to the reset
     * screen.
     */
    EditText phoneField;
    private EditText pinField;
    private Button loginButton;
    private Button skipButton;
    private Button requestPinButton;
    /**
     * Shared with the skip listener, which changes this text. The overlay field below is toggled
     * by that listener and by the login callback.
     */
    TextView overlayText;
    View overlay;
    private Button supportButton;
    private View loginContainer;

    @Override
    public void onLoadContent() {
        setContentView(R.layout.phone_pin_login);
        api = new UserService(this,level);
        loginButton = (Button) this.findViewById(R.id.login);
        phoneField = (EditText) this.findViewById(R.id.phone);
        pinField = (EditText) this.findViewById(R.id.pin);
        supportButton = (Button) findViewById(R.id.have_trouble);
        requestPinButton = (Button) this.findViewById(R.id.reset);
        skipButton = (Button) this.findViewById(R.id.skip_login);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
        Site settings = level.createStore(this).getCachedOrganisation();
        // Skip is hidden when the screen was opened as a child or when the organisation disallows
        // skipping; a missing extra counts as false. The signup screen sets isChild to true, so it
        // always hides skip. When skip is hidden, the request-PIN button's contents are centred.
        // Example: PhonePinStartActivity passing isChild false with skipping allowed gives a
        // visible skip button.
        if (getIntent().getExtras().getBoolean("isChild", false) || !settings.getLoginConfig().isSkipLoginAllowed()) {
            requestPinButton.setGravity(Gravity.CENTER);
            skipButton.setVisibility(View.GONE);
        } else {
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hiding the container, starting the bottom-to-top entry animation and then showing it
        // again makes the card slide in on every resume, not only on first creation.
        loginContainer.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top_entry);
        loginContainer.startAnimation(animation);
        loginContainer.setVisibility(View.VISIBLE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }
        phoneField.setTypeface(getRegularFont());
        pinField.setTypeface(getRegularFont());
        levelHelper.applyPrimaryButtons(Arrays.asList(loginButton));
        levelHelper.applyCardAndTexts(loginContainer , Arrays.asList(phoneField, pinField, skipButton, requestPinButton, supportButton), new ArrayList<>());
        phoneField.setHint(stringResolver.getString("login.labels.phone"));
        pinField.setHint(stringResolver.getString("login.labels.pin"));
        loginButton.setText(stringResolver.getString("login.labels.login"));
        skipButton.setHint(stringResolver.getString("login.labels.skip"));
        requestPinButton.setText(stringResolver.getString("login.labels.request_pin"));
        overlayText.setText(stringResolver.getString("login.labels.logging_in"));
        supportButton.setText(stringResolver.getString("login.labels.contact_support"));
    }

    @Override
    public void onLoadStart() {
        loginButton.setOnClickListener(new PhonePinLoginClickListener(this));
        // The Done action on the PIN field leads to the same submitLogin call as the login button.
        pinField.setOnEditorActionListener(new PhonePinLoginEditorListener(this));
        requestPinButton.setOnClickListener(new PhonePinLoginForgotPinListener(this));
        skipButton.setOnClickListener(new PhonePinLoginSkipListener(this));
        supportButton.setOnClickListener(new PhonePinLoginSupportListener(this));
    }



    final void submitLogin() {
        final String phone = phoneField.getText().toString();
        final String pin = pinField.getText().toString();
        // Both fields must contain a non-whitespace character, otherwise a warning toast is shown
        // and no request is made. The values themselves are sent untrimmed.
        if (phone.trim().isEmpty() || pin.trim().isEmpty()) {
            Toaster.showWarning(this, stringResolver.getString("login.message.validation"));
            return;
        }
        overlay.setVisibility(View.VISIBLE);
        // The phone number goes to the callback so it can forward it to the confirmation screen if
        // the account is not yet confirmed.
        api.loginWithPhone(phone, pin, new PhonePinLoginCallback(this, phone));

    }
}
