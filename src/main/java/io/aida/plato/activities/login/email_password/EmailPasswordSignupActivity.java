/*
 * Account-creation screen with name, email and password fields. onCreate loads the cached
 * organisation so submitSignup can enforce its allowed email domains, and the lifecycle hooks
 * bind, theme, label and wire the views. submitSignup trims and validates the input and checks the
 * domain list. It then disables the sign-up button, shows the overlay and calls
 * UserService.signUpWithEmailPassword. The SignupCallback it passes restores the button and either
 * moves on or reports an error.
 */
package io.aida.plato.activities.login.email_password;

import android.annotation.TargetApi;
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

public class EmailPasswordSignupActivity extends BaseSplashActivity {

    private EditText nameInput, emailInput, passwordInput;

    /**
     * Package-visible so SignupCallback can re-enable it and restore its alpha.
     */
    Button signUpButton;
    private Button loginButton;
    View overlay;
    private View loginContainer;
    private TextView overlayText;
    private UserService accountService;
    /**
     * Cached organisation read in onCreate; submitSignup reads its allowed domains.
     */
    private Site config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = new OrganisationRepository(this, level3).getCachedOrganisation();
    }

    @Override
    public void onLoadStart() {
        signUpButton.setOnClickListener(new SignupClickListener(this));
        // The keyboard's Done action on the password field submits just like the button.
        passwordInput.setOnEditorActionListener(new SignupEditorActionListener(this));
        loginButton.setOnClickListener(new OpenLoginFromSignupClickListener(this));
    }

    @Override
    public void onLoadContent() {
        setContentView(R.layout.email_password_signup);
        accountService = new UserService(this, level3);
        signUpButton = (Button) findViewById(R.id.sign_up);
        loginButton = (Button) findViewById(R.id.login);
        emailInput = (EditText) findViewById(R.id.email);
        nameInput = (EditText) findViewById(R.id.name);
        passwordInput = (EditText) findViewById(R.id.password);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.primaryDarkColor());
        }

        List<Button> buttons = Arrays.asList(signUpButton);
        themeStyler.applyPrimaryButtons(buttons);

        themeStyler.applyCardAndTexts(loginContainer, Arrays.asList((TextView) emailInput, passwordInput, nameInput, loginButton), new ArrayList<TextView>());

        //text content
        emailInput.setHint(stringResolver.getString("sign_up.labels.email"));
        passwordInput.setHint(stringResolver.getString("sign_up.labels.password"));
        loginButton.setText(stringResolver.getString("login.labels.login"));
        signUpButton.setHint(stringResolver.getString("sign_up.labels.sign_up"));
        nameInput.setHint(stringResolver.getString("sign_up.labels.name"));
    }

    final void submitSignup() {
        // All three values are trimmed here, so the trimmed strings are both validated and sent;
        // for example, " Ann " is sent as "Ann".
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (StringUtils.isBlank(email) || StringUtils.isBlank(password) || StringUtils.isBlank(name) || !StringUtils.isValidEmail(email.trim())) {
            Toaster.showWarning(this, stringResolver.getString("sign_up.message.validation"));
            return;
        }
        //if signup is restricted to specific domains
        //if email is not from the allowed domain, return
        String domain = email.substring(email.indexOf('@') + 1);
        List<String> domains = config.getLoginConfig().getAllowedDomains();
        // An empty list lets any domain sign up.
        if (!domains.isEmpty()) {
            if (!domains.contains(domain)) {
                Toaster.showWarning(this, stringResolver.getString("sign_up.message.validation_domain"));
                return;
            }
        }
        overlay.setVisibility(View.VISIBLE);
        // Dimming and disabling the button blocks a second submit while the request runs;
        // SignupCallback undoes both on either outcome.
        signUpButton.setAlpha(0.5f);
        signUpButton.setEnabled(false);
        accountService.signUpWithEmailPassword(name, email, password, new SignupCallback(this, email));
    }

}
