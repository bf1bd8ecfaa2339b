/*
 * Shows a form for an external id and a PIN and sends both through UserService. onLoadContent
 * binds every view and the service into fields, onRefreshContent styles and labels them from the
 * level, and onLoadStart attaches the listeners; all of these and submitLogin read the same
 * fields, so binding has to come first. The overlay is shared: submitLogin and the skip listener
 * show it, and it is handed to ExternalLoginCallback.
 */
package io.aida.plato.activities.login.external;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.api.UserService;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

/**
 * Login with an id issued outside the app (external id) and a PIN: POST users/external_pin_auth.
 * Skip is offered when the login config allows it; support opens the having-trouble dialog.
 */
public class ExternalPinLoginActivity extends BaseSplashActivity implements ExternalLoginForm {

    private Button loginButton;
    private Button skipButton;
    private Button supportButton;
    private EditText externalIdField;
    private EditText pinField;
    private View overlay;
    private TextView overlayText;
    private View loginContainer;
    private UserService userService;

    @Override
    public void onLoadContent() {
        setContentView(R.layout.external_pin_login);
        userService = new UserService(this, level);
        loginButton = (Button) findViewById(R.id.login);
        externalIdField = (EditText) findViewById(R.id.external_id);
        pinField = (EditText) findViewById(R.id.pin);
        supportButton = (Button) findViewById(R.id.have_trouble);
        skipButton = (Button) findViewById(R.id.skip_login);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);

        // Skip visibility comes from the login config of the organisation cached in the level's
        // store; GONE also removes the button from the layout.
        boolean skipAllowed = level.createStore(this).getCachedOrganisation().getLoginConfig().isSkipLoginAllowed();
        skipButton.setVisibility(skipAllowed ? View.VISIBLE : View.GONE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent, hence the two flag changes first; the runtime check
        // keeps older devices off these calls.
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }
        externalIdField.setTypeface(getBoldFont());
        pinField.setTypeface(getBoldFont());
        levelHelper.applyPrimaryButtons(Arrays.asList(loginButton));
        // The explicit type lets both EditTexts and both Buttons share one List<TextView>; the
        // second list is passed empty.
        levelHelper.applyCardAndTexts(loginContainer, Arrays.<TextView>asList(externalIdField, pinField, skipButton, supportButton), new ArrayList<TextView>());

        externalIdField.setHint(stringResolver.getString("login.labels.external_id"));
        pinField.setHint(stringResolver.getString("login.labels.pin"));
        loginButton.setText(stringResolver.getString("login.labels.login"));
        supportButton.setText(stringResolver.getString("login.labels.contact_support"));
        skipButton.setText(stringResolver.getString("login.labels.skip"));
        overlayText.setText(stringResolver.getString("login.labels.logging_in"));
    }

    @Override
    public void onLoadStart() {
        // One listener serves the button and the PIN field's Done action; the id field gets no
        // editor listener, so its Done action does not submit.
        SubmitExternalLoginListener submitListener = new SubmitExternalLoginListener(this);
        loginButton.setOnClickListener(submitListener);
        pinField.setOnEditorActionListener(submitListener);
        skipButton.setOnClickListener(new SkipExternalLoginClickListener(this, overlay, overlayText));
        supportButton.setOnClickListener(new ContactSupportClickListener(this));
    }

    /**
     * Both fields must be non-blank after trimming; the id is sent trimmed, the PIN as typed.
     */
    @Override
    public void submitLogin() {
        String externalId = externalIdField.getText().toString().trim();
        String pin = pinField.getText().toString();
        // Example: id "  ab12 " with PIN " 1234" sends "ab12" and " 1234"; a PIN of spaces alone
        // is rejected with the validation warning and nothing is sent.
        if (externalId.isEmpty() || pin.trim().isEmpty()) {
            Toaster.showWarning(this, stringResolver.getString("login.message.validation"));
            return;
        }
        // The overlay goes up before the request so it covers the form while the call runs.
        overlay.setVisibility(View.VISIBLE);
        userService.loginWithExternalPin(externalId, pin, new ExternalLoginCallback(this, overlay));
    }
}
