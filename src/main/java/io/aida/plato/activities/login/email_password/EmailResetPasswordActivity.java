/*
 * Screen where the user enters the emailed reset code, their email and a new password.
 * onLoadContent reads the optional email extra and binds the views. onLoadStart prefills the email
 * field and wires the confirm button and the password field's editor action. onRefreshContent
 * themes and labels the fields. Once all three inputs pass validation, submitReset shows the
 * overlay and calls UserService.resetPasswordByEmail with a ResetResponseHandler.
 */
package io.aida.plato.activities.login.email_password;

import android.annotation.TargetApi;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.api.UserService;
import io.aida.plato.AppConfig;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class EmailResetPasswordActivity extends BaseSplashActivity {

    private EditText codeInput, emailInput, passwordInput;
    private Button confirmButton;
    View overlay;
    private UserService accountService;
    /**
     * Email handed over by the previous screen and used only for the prefill; submitReset sends
     * whatever the field holds.
     */
    private String email;
    private View loginContainer;
    private TextView overlayText;

    @Override
    public void onLoadStart() {
        // Relies on onLoadContent having already set email and emailInput. A null or empty extra
        // leaves the field as laid out.
        if (StringUtils.isNotBlank(email)) {emailInput.setText(email);}
        confirmButton.setOnClickListener(new SubmitResetClickListener(this));
        passwordInput.setOnEditorActionListener(new SubmitResetEditorListener(this));
    }

    @Override
    public void onLoadContent() {
        setContentView(R.layout.email_reset_password);
        // May be absent. onLoadStart prefills only when it has text.
        email = getIntent().getExtras().getString("email");
        accountService = new UserService(this, level3);
        confirmButton = (Button) findViewById(R.id.confirm);
        codeInput = (EditText) findViewById(R.id.code);
        emailInput = (EditText) findViewById(R.id.email);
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

        List<Button> buttons = Arrays.asList(confirmButton);
        themeStyler.applyPrimaryButtons(buttons);

        themeStyler.applyCardAndTexts(loginContainer, Arrays.asList((TextView) codeInput, emailInput, passwordInput), new ArrayList<TextView>());

        //text content
        emailInput.setHint(stringResolver.getString("reset_password.labels.email"));
        codeInput.setHint(stringResolver.getString("reset_password.labels.code"));
        passwordInput.setHint(stringResolver.getString("reset_password.labels.new_password"));
        confirmButton.setText(stringResolver.getString("reset_password.labels.reset"));
    }

    final void submitReset() {
        String code = codeInput.getText().toString();
        // The field's text wins over the extra, so the user can correct the address before
        // submitting.
        String emailId = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Every field must be non-blank and the trimmed email must pass StringUtils.isValidEmail.
        // The untrimmed code, email and password are what get sent, so spaces around the password
        // are kept.
        if (code.trim().isEmpty() || password.trim().isEmpty() ||
                emailId.trim().isEmpty() || !StringUtils.isValidEmail(emailId.trim())) {
            Toaster.showWarning(this, stringResolver.getString("reset_password.message.validation"));
            return;
        }
        // The overlay signals the request in flight; the confirm button stays enabled.
        overlay.setVisibility(View.VISIBLE);
        accountService.resetPasswordByEmail(code, emailId, password, new ResetResponseHandler(this));
    }

}
