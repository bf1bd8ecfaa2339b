/*
 * Drives the screen where a user enters the code sent to their phone. The phone number comes from
 * the launching intent, and the code field and confirm button are bound and styled. On click, the
 * code is checked locally and then sent with the phone number to UserService.confirmPhone. While
 * the request runs the overlay view is shown. PhoneConfirmCallback reaches the overlay through its
 * package-private field.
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
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class PhoneConfirmActivity extends BaseSplashActivity {
    private UserService api;
    private String phone;
    private EditText codeField;
    private Button confirmButton;
    private TextView overlayText;
    View overlay;
    private View loginContainer;

    @Override
    public void onLoadContent() {
        setContentView(R.layout.email_confirm);
        // The launching screen must supply the "phone" extra. PhonePinLoginCallback and
        // PhonePinSignupCallback both put it there, so the user does not type the number again.
        phone = getIntent().getExtras().getString("phone");
        api = new UserService(this,level);
        confirmButton = (Button) this.findViewById(R.id.reset);
        codeField = (EditText) findViewById(R.id.code);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        // On API 21 and above the status bar takes the primary dark colour. For setStatusBarColor
        // to take effect, drawing system bar backgrounds has to be enabled and translucent status
        // cleared.
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }
        levelHelper.applyPrimaryButtons(Arrays.asList(confirmButton));
        levelHelper.applyCardAndTexts(loginContainer , Arrays.asList(codeField), new ArrayList<>());
        codeField.setHint(stringResolver.getString("confirm_email.labels.code"));
        confirmButton.setText(stringResolver.getString("confirm_email.labels.confirm"));
    }

    @Override
    public void onLoadStart() {
        confirmButton.setOnClickListener(new PhoneConfirmClickListener(this));

    }

    /**
     * A blank or whitespace-only code gets a warning toast and no request. Any other text, such as
     * " 12 ", is sent untrimmed.
     */
    final void verifyCode() {
        String code = codeField.getText().toString();
        if (code.trim().isEmpty()) {
            Toaster.showWarning(this, stringResolver.getString("confirm_email.message.validation"));
            return;
        }
        overlay.setVisibility(View.VISIBLE);
        api.confirmPhone(code, phone, new PhoneConfirmCallback(this));

    }
}
