/*
 * Email and password sign-in screen. onLoadContent binds the views and decides whether the skip
 * button is shown, using the cached organisation's login settings and the "isChild" extra.
 * onRefreshContent themes and labels the views, and onLoadStart attaches the listeners from this
 * package. submitLogin validates input, shows the overlay and calls UserService.loginWithEmail
 * with a LoginCallback that carries the typed email. Several fields are package-visible because
 * those listeners and the callback read or change them directly.
 */
package io.aida.plato.activities.login.email_password;

import android.annotation.TargetApi;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class EmailPasswordLoginActivity extends BaseSplashActivity {

    private Button loginButton, resetButton;
    /**
     * Read by OpenResetPasswordClickListener to prefill the reset screen with whatever is typed.
     */
    EditText emailInput;
    private EditText passwordInput;
    /**
     * Shown during login or skip; LoginCallback hides it again on failure.
     */
    View overlay;
    private View loginContainer;
    private UserService accountService;
    /**
     * SkipLoginClickListener swaps this text before showing the overlay.
     */
    TextView overlayText;
    private Button skipLoginButton;
    private Button haveTroubleButton2;

    @Override
    public void onLoadContent() {
        setContentView(R.layout.email_password_login);
        accountService = new UserService(this, level3);
        loginButton = (Button) findViewById(R.id.login);
        resetButton = (Button) findViewById(R.id.reset);
        skipLoginButton = (Button) findViewById(R.id.skip_login);
        haveTroubleButton2 = (Button) findViewById(R.id.have_trouble);
        emailInput = (EditText) findViewById(R.id.email);
        passwordInput = (EditText) findViewById(R.id.password);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);

        // getCachedOrganisation must yield a site here, since its login config is read with no
        // null check.
        Site site = level3.createStore(this).getCachedOrganisation();
        // Defaults to false when the extra is absent, though getExtras() itself must be non-null.
        // OpenLoginFromSignupClickListener sends true, and EmailPasswordStartActivity sends false.
        boolean isChild = getIntent().getExtras().getBoolean("isChild", false);
        // The skip button is hidden when this screen was opened as a child or the organisation
        // disallows skipping. For example, isChild=false with skipping allowed keeps it visible.
        // When it is hidden, the reset button's text is centered instead.
        if (isChild || !site.getLoginConfig().isSkipLoginAllowed()) {
            skipLoginButton.setVisibility(View.GONE);
            resetButton.setGravity(Gravity.CENTER);
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.primaryDarkColor());
        }

        List<Button> buttons = Arrays.asList(loginButton);
        themeStyler.applyPrimaryButtons(buttons);

        themeStyler.applyCardAndTexts(loginContainer, Arrays.asList((TextView) emailInput, passwordInput, resetButton,
                skipLoginButton, haveTroubleButton2), new ArrayList<TextView>());

        //text content
        emailInput.setHint(stringResolver.getString("login.labels.email"));
        passwordInput.setHint(stringResolver.getString("login.labels.password"));
        loginButton.setText(stringResolver.getString("login.labels.login"));
        skipLoginButton.setText(stringResolver.getString("login.labels.skip"));
        resetButton.setText(stringResolver.getString("login.labels.forgot_password"));
        overlayText.setText(stringResolver.getString("login.labels.logging_in"));
        haveTroubleButton2.setText(stringResolver.getString("login.labels.contact_support"));
    }

    @Override
    public void onLoadStart() {
        // Both the button and the keyboard's Done action lead to submitLogin, so validation lives
        // in one place.
        loginButton.setOnClickListener(new LoginClickListener(this));
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        resetButton.setOnClickListener(new OpenResetPasswordClickListener(this));
        haveTroubleButton2.setOnClickListener(new ContactSupportClickListener(this));

        skipLoginButton.setOnClickListener(new SkipLoginClickListener(this));
    }

    final void submitLogin() {
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Rejects a blank email or password and any email whose trimmed form fails
        // StringUtils.isValidEmail. The raw, untrimmed values are what loginWithEmail receives and
        // what LoginCallback keeps as the email.
        if (email.trim().isEmpty() || password.trim().isEmpty() || !StringUtils.isValidEmail(email.trim())) {
            Toaster.showWarning(this, stringResolver.getString("login.message.validation"));
            return;
        }
        // The overlay marks progress until LoginCallback hides it on failure; on success the
        // callback moves on instead.
        overlay.setVisibility(View.VISIBLE);
        accountService.loginWithEmail(email, password, new LoginCallback(this, email));
    }

}
