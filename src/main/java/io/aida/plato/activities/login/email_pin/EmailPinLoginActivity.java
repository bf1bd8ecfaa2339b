/*
 * Runs an email-and-PIN login screen through the base activity's hooks: onLoadContent inflates the
 * layout and finds the views, onRefreshContent applies colours, fonts and localized text, and
 * onLoadStart wires the listeners. The listeners call back into submitLogin or open the reset,
 * skip and support paths. submitLogin sends the credentials through UserService, and
 * PinLoginResponseHandler then returns to splash or reports the error. The view lookups in
 * onLoadContent must have run before the other hooks touch the fields.
 */
package io.aida.plato.activities.login.email_pin;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.aida.plato.AppConfig;
import io.aida.plato.api.UserService;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class EmailPinLoginActivity extends BaseSplashActivity {

    private Button loginButton;
    private Button skipButton;
    private UserService authService;
    private EditText pinField;
    private Button resetButton;
    private Button supportButton;
    /**
     * Package-private so that the response handler and the skip listener can show or hide the busy
     * overlay.
     */
    View overlay;
    /**
     * Read by OpenRequestResetPinClickListener to pass the typed email on to the reset-request
     * screen.
     */
    EditText emailField;
    /**
     * The skip listener swaps this text before it shows the overlay.
     */
    TextView overlayText;
    private View loginContainer;


    @Override
    public void onLoadContent() {

        setContentView(R.layout.email_pin_login);

        setTitle("Login with Email and Pin");

        authService = new UserService(this, level);

        loginButton = (Button) findViewById(R.id.login);
        emailField = (EditText) findViewById(R.id.email);
        pinField = (EditText) findViewById(R.id.pin);
        resetButton = (Button) findViewById(R.id.reset);
        supportButton = (Button) findViewById(R.id.have_trouble);
        skipButton = (Button) findViewById(R.id.skip_login);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);

        // The cached organisation's login config decides whether skipping is offered; when it is
        // not offered, the reset button is centred instead.
        if (level.createStore(this).getCachedOrganisation().getLoginConfig().isSkipLoginAllowed()) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            resetButton.setGravity(Gravity.CENTER);
            skipButton.setVisibility(View.GONE);
        }

        // Slides the login card up into view over 1000 ms.
        YoYo.with(Techniques.SlideInUp)
                .duration(1000)
                .playOn(loginContainer);
    }

    @Override
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {

        // Status bar colouring uses window APIs that exist only from Lollipop on, so it runs only
        // when the reported SDK level is at least Lollipop. The TargetApi annotation covers the
        // lint check for this method.
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }

        emailField.setTypeface(getBoldFont());
        pinField.setTypeface(getBoldFont());

        levelHelper.applyPrimaryButtons(Arrays.asList(loginButton));
        // Only the login button gets primary styling; the fields and the other buttons are styled
        // together with the card.
        levelHelper.applyCardAndTexts(loginContainer, Arrays.asList(emailField, pinField, skipButton, resetButton, supportButton), new ArrayList());

        emailField.setHint(stringResolver.getString("login.labels.email"));
        pinField.setHint(stringResolver.getString("login.labels.pin"));
        loginButton.setText(stringResolver.getString("login.labels.login"));
        supportButton.setText(stringResolver.getString("login.labels.contact_support"));
        skipButton.setText(stringResolver.getString("login.labels.skip"));
        resetButton.setText(stringResolver.getString("login.labels.request_pin"));
        overlayText.setText(stringResolver.getString("login.labels.logging_in"));
    }

    @Override
    public void onLoadStart() {
        loginButton.setOnClickListener(new SubmitPinLoginClickListener(this));
        pinField.setOnEditorActionListener(new SubmitPinLoginEditorListener(this));
        resetButton.setOnClickListener(new OpenRequestResetPinClickListener(this));
        skipButton.setOnClickListener(new SkipLoginClickListener(this));
        supportButton.setOnClickListener(new ContactSupportClickListener(this));
    }

    final void submitLogin() {
        String email = emailField.getText().toString();
        String pin = pinField.getText().toString();

        // Both fields must be non-blank after trimming, and the trimmed email must pass
        // isValidEmail. For example, an email made only of spaces fails the first check and shows
        // the warning without any network call. The untrimmed strings are what get sent.
        if (!email.trim().isEmpty() && !pin.trim().isEmpty() && StringUtils.isValidEmail((CharSequence) email.trim())) {

            // The overlay stays up until PinLoginResponseHandler hides it on failure; on success
            // it remains while returning to splash.
            overlay.setVisibility(View.VISIBLE);

            authService.loginWithEmailPin(email, pin, new PinLoginResponseHandler(this));
        } else {
            Toaster.showWarning(this, stringResolver.getString("login.message.validation"));
        }
    }
}
