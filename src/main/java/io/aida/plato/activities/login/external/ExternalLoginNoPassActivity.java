/*
 * Shows a one-field form for an external id and sends the trimmed id through UserService.
 * onLoadContent binds every view and the service into fields, onRefreshContent styles and labels
 * them from the level, and onLoadStart attaches the listeners; all of these and submitLogin read
 * the same fields, so binding has to come first. The overlay is shared: submitLogin and the skip
 * listener show it, and it is handed to ExternalLoginCallback.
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
 * Login with an id issued outside the app (external id) alone, no password or PIN:
 * POST users/external_auth. Skip is offered when the login config allows it; support opens the
 * having-trouble dialog.
 */
public class ExternalLoginNoPassActivity extends BaseSplashActivity implements ExternalLoginForm {

    private Button loginButton;
    private Button skipButton;
    private Button supportButton;
    private EditText externalIdField;
    private View overlay;
    private TextView overlayText;
    private View loginContainer;
    private UserService userService;

    @Override
    public void onLoadContent() {
        setContentView(R.layout.external_login);
        userService = new UserService(this, level);
        loginButton = (Button) findViewById(R.id.login);
        externalIdField = (EditText) findViewById(R.id.external_id);
        supportButton = (Button) findViewById(R.id.have_trouble);
        skipButton = (Button) findViewById(R.id.skip_login);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);

        // Skip visibility comes from the login config of the organisation cached in the level's
        // store; GONE also removes the button from the layout instead of leaving a gap.
        boolean skipAllowed = level.createStore(this).getCachedOrganisation().getLoginConfig().isSkipLoginAllowed();
        skipButton.setVisibility(skipAllowed ? View.VISIBLE : View.GONE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent, hence the two flag changes first; the runtime check
        // keeps older devices off these calls, which @TargetApi alone does not do.
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }
        externalIdField.setTypeface(getBoldFont());
        levelHelper.applyPrimaryButtons(Arrays.asList(loginButton));
        // The explicit type lets the EditText and the two Buttons share one List<TextView>; the
        // second list is passed empty.
        levelHelper.applyCardAndTexts(loginContainer, Arrays.<TextView>asList(externalIdField, skipButton, supportButton), new ArrayList<TextView>());

        externalIdField.setHint(stringResolver.getString("login.labels.external_id"));
        loginButton.setText(stringResolver.getString("login.labels.login"));
        supportButton.setText(stringResolver.getString("login.labels.contact_support"));
        skipButton.setText(stringResolver.getString("login.labels.skip"));
        overlayText.setText(stringResolver.getString("login.labels.logging_in"));
    }

    @Override
    public void onLoadStart() {
        // One listener serves both the button and the id field's Done action, so both paths meet
        // the same validation in submitLogin.
        SubmitExternalLoginListener submitListener = new SubmitExternalLoginListener(this);
        loginButton.setOnClickListener(submitListener);
        externalIdField.setOnEditorActionListener(submitListener);
        skipButton.setOnClickListener(new SkipExternalLoginClickListener(this, overlay, overlayText));
        supportButton.setOnClickListener(new ContactSupportClickListener(this));
    }

    /**
     * The id must be non-blank; it is sent trimmed.
     */
    @Override
    public void submitLogin() {
        String externalId = externalIdField.getText().toString().trim();
        // Example: "  ab12 " is sent as "ab12", while an all-space entry trims to empty, shows the
        // validation warning and sends nothing.
        if (externalId.isEmpty()) {
            Toaster.showWarning(this, stringResolver.getString("login.message.validation"));
            return;
        }
        // The overlay goes up before the request so it covers the form while the call runs.
        overlay.setVisibility(View.VISIBLE);
        userService.loginWithExternalId(externalId, new ExternalLoginCallback(this, overlay));
    }
}
