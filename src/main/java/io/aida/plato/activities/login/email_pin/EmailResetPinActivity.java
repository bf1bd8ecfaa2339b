/*
 * Collects the reset code, email and new PIN and submits them through UserService.resetPinByEmail;
 * ResetPinResponseHandler then returns to splash, or hides the overlay and shows an error.
 * onLoadContent reads the email passed by the previous screen and finds the views, onLoadStart
 * prefills the email field and wires the listeners, and onRefreshContent styles and localizes the
 * views.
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
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class EmailResetPinActivity extends BaseSplashActivity {

    private Button resetButton;
    private EditText codeField;
    private EditText newPinField;
    private EditText emailField;
    View overlay;
    private UserService authService;
    private TextView overlayText;
    /**
     * Email taken from the launching intent and held until onLoadStart can put it into the field;
     * it may be null when the extra is absent.
     */
    private String prefilledEmail;
    private View container;


    @Override
    public void onLoadStart() {
        // The field is overwritten only when isNotBlank accepts the value; otherwise it keeps what
        // the layout gave it.
        if (StringUtils.isNotBlank(prefilledEmail)) {
            emailField.setText(prefilledEmail);
        }

        resetButton.setOnClickListener(new SubmitResetPinClickListener(this));
        newPinField.setOnEditorActionListener(new SubmitResetPinEditorListener(this));
    }

    @Override
    public void onLoadContent() {
        setTitle("Reset Pin");

        setContentView(R.layout.email_reset_pin);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is null when no extras were sent, so this screen requires a launching intent
        // that carries extras, as openResetPinScreen provides.
        prefilledEmail = bundle.getString("email");

        authService = new UserService(this, level);

        resetButton = (Button) findViewById(R.id.reset);
        codeField = (EditText) findViewById(R.id.code);
        emailField = (EditText) findViewById(R.id.email);
        newPinField = (EditText) findViewById(R.id.pin);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        container = findViewById(R.id.login_container);
    }

    @Override
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {

        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }


        levelHelper.applyPrimaryButtons(Arrays.asList(resetButton));
        levelHelper.applyCardAndTexts(container, Arrays.asList(codeField, emailField,  newPinField), new ArrayList());

        emailField.setHint(stringResolver.getString("reset_pin.labels.email"));
        codeField.setHint(stringResolver.getString("reset_pin.labels.code"));
        newPinField.setHint(stringResolver.getString("reset_pin.labels.new_password"));
        resetButton.setText(stringResolver.getString("reset_pin.labels.reset"));
    }

    final void submitReset() {
        String tokenString = codeField.getText().toString();
        String email = emailField.getText().toString();
        String pinString = newPinField.getText().toString();

        // All three fields must be non-blank after trimming, and the trimmed email must pass
        // isValidEmail; a blank code alone is enough to show the validation warning.
        if (!tokenString.trim().isEmpty() && !pinString.trim().isEmpty() && !email.trim().isEmpty() && StringUtils.isValidEmail((CharSequence) email.trim())) {
            overlay.setVisibility(View.VISIBLE);

           // The untrimmed values are sent, and the overlay stays visible until the handler hides
           // it on failure.
           authService.resetPinByEmail(tokenString, email, pinString, new ResetPinResponseHandler(this));
        } else {
            Toaster.showWarning(this, stringResolver.getString("reset_pin.message.validation"));
        }
    }
}
