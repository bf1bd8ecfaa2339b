/*
 * Screen that asks the server to send a password-reset code. It opens with the email typed on the
 * login screen prefilled. submitResetRequest validates that email, disables the reset button and
 * shows the overlay, then calls UserService.requestPasswordReset with a
 * ResetRequestResponseHandler. openResetPasswordActivity moves on to the screen for the code and
 * new password, carrying the current email and finishing this one.
 */
package io.aida.plato.activities.login.email_password;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.api.UserService;
import io.aida.plato.AppConfig;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class EmailRequestResetPasswordActivity extends BaseSplashActivity {

    /**
     * Package-visible; submitResetRequest disables it while the request runs.
     */
    Button resetButton;
    private EditText emailInput;
    View overlay;
    private Button enterCodeButton;
    private View loginContainer;
    private UserService accountService;
    private TextView overlayText;

    @Override
    public void onLoadContent() {
        setContentView(R.layout.email_request_reset_password);
        accountService = new UserService(this, level3);
        resetButton = (Button) findViewById(R.id.reset);
        enterCodeButton = (Button) findViewById(R.id.enter_code);
        emailInput = (EditText) findViewById(R.id.email);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
        // Defaults to an empty field when there is no email extra, though getExtras() must still
        // be non-null.
        String email = getIntent().getExtras().getString("email", "");
        emailInput.setText(email);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.primaryDarkColor());
        }

        List<Button> buttons = Arrays.asList(resetButton);
        themeStyler.applyPrimaryButtons(buttons);

        themeStyler.applyCardAndTexts(loginContainer, Arrays.asList((TextView) emailInput, enterCodeButton), new ArrayList<TextView>());

        //text content
        emailInput.setHint(stringResolver.getString("login.labels.email"));
        enterCodeButton.setText(stringResolver.getString("forgot_password.labels.enter_code"));
        resetButton.setText(stringResolver.getString("forgot_password.labels.request"));
    }

    @Override
    public void onLoadStart() {
        resetButton.setOnClickListener(new ResetRequestClickListener(this));
        emailInput.setOnEditorActionListener(new OpenResetPasswordEditorListener(this));
        enterCodeButton.setOnClickListener(new SubmitResetRequestClickListener(this));
    }

    final void submitResetRequest() {
        String email = emailInput.getText().toString();
        // Blank text, or an address whose trimmed form fails StringUtils.isValidEmail, is refused
        // before any request; the untrimmed text is what gets sent.
        if (email.trim().isEmpty() || !StringUtils.isValidEmail(email.trim())) {
            Toaster.showWarning(this, stringResolver.getString("forgot_password.message.validation"));
            return;
        }
        overlay.setVisibility(View.VISIBLE);
        // Disabled so repeated taps cannot send more requests.
        resetButton.setEnabled(false);
        accountService.requestPasswordReset(email,
                new ResetRequestResponseHandler(this));
    }

    final void openResetPasswordActivity() {
        Intent intent = new Intent(EmailRequestResetPasswordActivity.this,
                EmailResetPasswordActivity.class);

        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level3);
        // Passes whatever the field holds now, which may differ from the original extra.
        intentBuilder.put("email", emailInput.getText().toString());
        intentBuilder.apply();
        startActivity(intent);
        // Finishing here means Back from the next screen does not return to this one.
        finish();
    }
}
