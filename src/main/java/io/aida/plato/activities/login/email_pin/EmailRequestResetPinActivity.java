/*
 * Lets a user ask for a PIN reset code by email and then go on to the screen where the code is
 * entered. onLoadContent inflates the layout and prefills the email from the launching intent,
 * onRefreshContent styles and localizes the views, and onLoadStart wires the listeners that call
 * submitRequest or openResetPinScreen. A successful request, reported to
 * ResetPinRequestResponseHandler, also ends in openResetPinScreen.
 */
package io.aida.plato.activities.login.email_pin;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.api.UserService;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class EmailRequestResetPinActivity extends BaseSplashActivity {

    private Button requestButton;
    private Button enterCodeButton;
    private EditText emailField;
    /**
     * Package-private so that ResetPinRequestResponseHandler can hide it when a request fails.
     */
    View overlay;
    private View container;
    private UserService authService;
    private TextView overlayText;


    /**
     * Uses views found in onLoadContent; if those lookups have not run, these calls fail on null
     * fields.
     */
    @Override
    public void onLoadStart() {
        requestButton.setOnClickListener(new SubmitResetPinRequestClickListener(this));
        emailField.setOnEditorActionListener(new SubmitResetPinRequestEditorListener(this));
        enterCodeButton.setOnClickListener(new OpenResetPinClickListener(this));
    }

    @Override
    public void onLoadContent() {
        setContentView(R.layout.email_request_reset_pin);

        setTitle("Request Pin Reset");

        authService = new UserService(this, level);

        requestButton = (Button) findViewById(R.id.reset);
        enterCodeButton = (Button) findViewById(R.id.enter_code);
        emailField = (EditText) findViewById(R.id.email);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        container = findViewById(R.id.login_container);

        // getExtras returns null when the intent carries no extras, so this screen expects to be
        // launched with extras, as OpenRequestResetPinClickListener does. A missing email key
        // falls back to an empty string.
        Bundle bundle = getIntent().getExtras();
        String email = bundle.getString("email", "");
        emailField.setText(email);
    }

    @Override
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {

        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }


        levelHelper.applyPrimaryButtons(Arrays.asList(requestButton));
        levelHelper.applyCardAndTexts(container, Arrays.asList(emailField, enterCodeButton), new ArrayList());

        emailField.setHint(stringResolver.getString("login.labels.email"));
        enterCodeButton.setText(stringResolver.getString("forgot_pin.labels.enter_code"));
        requestButton.setText(stringResolver.getString("forgot_pin.labels.request"));
    }

    final void submitRequest() {
        String email = emailField.getText().toString();

        // Only a non-blank, valid email is sent; anything else shows the validation warning and
        // makes no request.
        if (!email.trim().isEmpty() && StringUtils.isValidEmail((CharSequence) email.trim())) {
            overlay.setVisibility(View.VISIBLE);

            // The response handler later decides whether to hide the overlay and show an error, or
            // to advance to the code screen.
            authService.requestPasswordReset(email, new ResetPinRequestResponseHandler(this));
        } else {
            Toaster.showWarning(this, stringResolver.getString("forgot_pin.message.validation"));
        }
    }

    final void openResetPinScreen() {
        Intent intent = new Intent(this, EmailResetPinActivity.class);

        IntentBuilder intentBuilder = new IntentBuilder(intent);

        // Passes on the level and the email as currently typed; EmailResetPinActivity reads the
        // email extra to prefill its field.
        intentBuilder.put("level", level);
        intentBuilder.put("email", emailField.getText().toString());
        intentBuilder.apply();

        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back on the reset screen
        // does not return here.
        finish();
    }
}
