/*
 * Runs the screen for setting a new PIN with a reset code. The launching intent's "phone" extra is
 * stored as initialPhone and copied into the phone field when present. submitReset checks that
 * code, phone and new PIN are all non-blank, shows the overlay, and calls
 * UserService.resetPinByPhone with ResetPinCallback. The reset button and the PIN field's editor
 * actions each get their own listener class.
 */
package io.aida.plato.activities.login.phone_pin;

import android.annotation.TargetApi;
import android.os.Build;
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

import org.rics.india.R;

public class PhoneResetPinActivity extends BaseSplashActivity {
    private UserService api;
    private EditText codeField;
    private EditText phoneField;
    private EditText pinField;
    private Button resetButton;
    /**
     * Set in onLoadContent from the intent and read in onLoadStart for the prefill. Unlike the
     * reset-request screen, no default is given, so Bundle.getString yields null when the extra is
     * absent.
     */
    private String initialPhone;
    private TextView overlayText;
    View overlay;
    private View loginContainer;

    @Override
    public void onLoadStart() {
        // This prefill depends on onLoadContent having already set initialPhone and phoneField. The
        // field is filled only when the value is not empty.
        if (StringUtils.isNotEmpty(initialPhone)) {
            phoneField.setText(initialPhone);
        }
        resetButton.setOnClickListener(new ResetPinClickListener(this));
        pinField.setOnEditorActionListener(new ResetPinEditorListener(this));
    }

    @Override
    public void onLoadContent() {

        setContentView(R.layout.phone_reset_pin);
        initialPhone = getIntent().getExtras().getString("phone");
        api = new UserService(this, level);
        resetButton = (Button) this.findViewById(R.id.reset);
        codeField = (EditText) this.findViewById(R.id.code);
        phoneField = (EditText) this.findViewById(R.id.phone);
        pinField = (EditText) this.findViewById(R.id.pin);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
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
        levelHelper.applyCardAndTexts(loginContainer , Arrays.asList(codeField, phoneField, pinField), new ArrayList<>());
        phoneField.setHint(stringResolver.getString("reset_pin.labels.phone"));
        codeField.setHint(stringResolver.getString("reset_pin.labels.code"));
        pinField.setHint(stringResolver.getString("reset_pin.labels.new_password"));
        resetButton.setText(stringResolver.getString("reset_pin.labels.reset"));
    }

    final void submitReset() {
        String code = codeField.getText().toString();
        String phone = phoneField.getText().toString();
        String pin = pinField.getText().toString();
        // Each of the three values must contain a non-whitespace character; one blank value is
        // enough to show the warning and send nothing. Values are sent untrimmed, so a code of
        // "1234 " keeps its trailing space.
        if (code.trim().isEmpty() || pin.trim().isEmpty() || phone.trim().isEmpty()) {
            Toaster.showWarning(this, stringResolver.getString("reset_pin.message.validation_phone"));
            return;
        }
        overlay.setVisibility(View.VISIBLE);
        api.resetPinByPhone(code, phone, pin, new ResetPinCallback(this));
    }
}
