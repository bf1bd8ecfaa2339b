/*
 * Runs the entry screen of the phone-and-PIN flow, with skip, signup and login buttons, each wired
 * to its own listener class. The cached organisation settings decide whether the skip button is
 * shown. When the start page is disabled, the screen opens login at once and finishes itself. A
 * Facebook CallbackManager is created along with the content and receives every activity result.
 */
package io.aida.plato.activities.login.phone_pin;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.CallbackManager;

import io.aida.plato.model.Site;
import io.aida.plato.AppConfig;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.IntentBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class PhonePinStartActivity extends BaseSplashActivity {
    private Button skipLoginButton;
    private Button signupButton;
    private Button loginButton;
    TextView overlayText;
    View overlay;
    /**
     * Created in onLoadContent; onActivityResult dereferences it, so results must not arrive
     * before the content is loaded.
     */
    private CallbackManager callbackManager;
    private View loginContainer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK checks request codes itself, so every result is passed to it unfiltered
        // after the base class has seen it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadContent() {
        setContentView(R.layout.email_password_start);
        callbackManager = CallbackManager.Factory.create();
        skipLoginButton = (Button) this.findViewById(R.id.skip_login);
        signupButton = (Button) this.findViewById(R.id.signup);
        loginButton = (Button) this.findViewById(R.id.login);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
        Site settings = level.createStore(this).getCachedOrganisation();
        // GONE rather than INVISIBLE, so a hidden skip button takes no space in the layout.
        skipLoginButton.setVisibility(settings.getLoginConfig().isSkipLoginAllowed() ? View.VISIBLE : View.GONE);
        // With the start page disabled, the user goes straight to login with isChild false. The
        // login screen still decides skip visibility from the organisation setting, and this
        // screen finishes so it does not stay on the back stack.
        if (!settings.getLoginConfig().isStartPageEnabled()) {
            openLogin(false);
            PhonePinStartActivity.this.finish();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }
        skipLoginButton.setTypeface(getRegularFont());
        levelHelper.applyPrimaryButtons(Arrays.asList(signupButton, loginButton));
        levelHelper.applyCardAndTexts(loginContainer , Arrays.asList(skipLoginButton), new ArrayList<>());
        skipLoginButton.setHint(stringResolver.getString("login.labels.skip"));
        signupButton.setHint(stringResolver.getString("login.labels.create_account"));
        loginButton.setHint(stringResolver.getString("login.labels.login"));
        overlayText.setText(stringResolver.getString("login.labels.logging_in"));
    }

    @Override
    public void onLoadStart() {
        skipLoginButton.setOnClickListener(new SkipLoginClickListener(this));
        signupButton.setOnClickListener(new StartSignupClickListener(this));
        loginButton.setOnClickListener(new StartLoginClickListener(this));
    }

    /**
     * Starts PhonePinLoginActivity with the level and the given isChild flag but does not finish
     * this screen; the caller decides that, as onLoadContent does.
     */
    void openLogin(boolean isChild) {
        Intent intent = new Intent(PhonePinStartActivity.this, PhonePinLoginActivity.class);
        IntentBuilder ib = new IntentBuilder(intent);
        ib.put("level", level);
        ib.put("isChild", isChild);
        ib.apply();
        startActivity(intent);
    }
}
