/*
 * Runs the screen for requesting a PIN reset code by phone. The phone field is prefilled from the
 * launching intent. Listener classes are wired to the request button, the phone field's editor
 * actions and the enter-code button. requestReset validates the number and calls
 * UserService.requestPhonePasswordReset with ResetPinRequestCallback. openResetPin moves on to
 * PhoneResetPinActivity with the number currently typed.
 */
package io.aida.plato.activities.login.phone_pin;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.api.UserService;
import io.aida.plato.AppConfig;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class PhoneRequestResetPinActivity extends BaseSplashActivity {
    private UserService api;
    private EditText phoneField;
    private Button resetButton;
    private Button enterCodeButton;
    private TextView overlayText;
    View overlay;
    private View loginContainer;

    @Override
    public void onLoadContent() {
        setContentView(R.layout.phone_request_reset_pin);
        api = new UserService(this,level);
        resetButton = (Button) this.findViewById(R.id.reset);
        enterCodeButton = (Button) this.findViewById(R.id.enter_code);
        phoneField = (EditText) this.findViewById(R.id.phone);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);

        // The two-argument getString returns "" when the extra is absent, so setText never gets
        // null. The login screen passes whatever was typed there, which may itself be empty.
        String phone = getIntent().getExtras().getString("phone", "");
        phoneField.setText(phone);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }
        levelHelper.applyPrimaryButtons(Arrays.asList(resetButton));
        levelHelper.applyCardAndTexts(loginContainer , Arrays.asList(phoneField, enterCodeButton), new ArrayList<>());
        phoneField.setHint(stringResolver.getString("login.labels.phone"));
        enterCodeButton.setHint(stringResolver.getString("forgot_pin.labels.enter_code"));
        resetButton.setText(stringResolver.getString("forgot_pin.labels.request"));
    }

    @Override
    public void onLoadStart() {
        resetButton.setOnClickListener(new ResetPinRequestClickListener(this));
        phoneField.setOnEditorActionListener(new ResetPinRequestEditorListener(this));
        enterCodeButton.setOnClickListener(new ResetPinRequestRetryClickListener(this));
    }

    final void requestReset() {
        String phone = phoneField.getText().toString();
        // A blank or whitespace-only number is rejected with a warning. Otherwise the untrimmed
        // text is sent and the overlay is shown while waiting.
        if (phone.trim().isEmpty()) {
            Toaster.showWarning(this, stringResolver.getString("forgot_pin.message.validation_phone"));
            return;
        }
        overlay.setVisibility(View.VISIBLE);
        api.requestPhonePasswordReset(phone, new ResetPinRequestCallback(this));
    }

    /**
     * Passes the number currently in the field, not the original extra, so edits made here carry
     * over; this screen then finishes.
     */
    final void openResetPin() {
        Intent intent = new Intent(this, PhoneResetPinActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", level);
        builder.put("phone", phoneField.getText().toString());
        builder.apply();
        startActivity(intent);
        finish();
    }


}
