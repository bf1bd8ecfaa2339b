/*
 * Screen where the user types the code that confirms an email address. onLoadContent inflates the
 * layout and binds the views. onRefreshContent applies theme colours and localized text.
 * onLoadStart wires the confirm button to submitCode. submitCode checks for a non-blank code,
 * shows the overlay and sends the code with the intent's email through UserService.
 * EmailConfirmCallback then either hides the overlay again or leaves the screen.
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
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class EmailConfirmActivity extends BaseSplashActivity {

    /**
     * Email from the launching intent's "email" extra; it is sent to the server together with the
     * code.
     */
    private String email;
    private Button confirmButton;
    private EditText codeInput;
    /**
     * Package-visible so EmailConfirmCallback can hide it after a failed request.
     */
    View overlay;
    private View loginContainer;
    private UserService accountService;
    private TextView overlayText;

    @Override
    public void onLoadContent() {
        setContentView(R.layout.email_confirm);
        // getExtras() must be non-null here, so this screen has to be started with extras;
        // LoginCallback and SignupCallback both put an email.
        email = getIntent().getExtras().getString("email");
        accountService = new UserService(this, level3);
        confirmButton = (Button) findViewById(R.id.reset);
        codeInput = (EditText) findViewById(R.id.code);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRefreshContent() {
        // The runtime check guards the Lollipop-only window calls below; @TargetApi only silences
        // the lint warning.
        if (AppConfig.INSTANCE.getSdkVersion() >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.primaryDarkColor());
        }

        List<Button> buttons = Arrays.asList(confirmButton);
        themeStyler.applyPrimaryButtons(buttons);

        themeStyler.applyCardAndTexts(loginContainer, Arrays.asList((TextView) codeInput), new ArrayList<TextView>());

        //text content
        codeInput.setHint(stringResolver.getString("confirm_email.labels.code"));
        confirmButton.setText(stringResolver.getString("confirm_email.labels.confirm"));
        overlayText.setText(stringResolver.getString("email_otp.labels.confirming_otp"));
    }

    @Override
    public void onLoadStart() {
        confirmButton.setOnClickListener(new EmailConfirmClickListener(this));
    }

    final void submitCode() {
        String code = codeInput.getText().toString();
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if (code.trim().isEmpty()) {
            Toaster.showWarning(this, stringResolver.getString("confirm_email.message.validation"));
            return;
        }
        // The overlay stays up until the callback answers and is the only sign a request is in
        // flight; the button itself stays enabled.
        overlay.setVisibility(View.VISIBLE);
        accountService.confirmEmail(code, email, new EmailConfirmCallback(this));
    }
}
