/*
 * Entry screen offering account creation, login and, when the organisation allows it, skipping
 * login. onLoadContent binds the views and sets the skip button's visibility from the cached
 * organisation. If signup is disabled, it opens the login screen and finishes itself at once.
 * onRefreshContent themes and labels the buttons, and onLoadStart attaches the click listeners.
 * onActivityResult forwards results to a Facebook CallbackManager created in onLoadContent.
 */
package io.aida.plato.activities.login.email_password;

import android.annotation.TargetApi;
import android.content.Intent;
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
import java.util.List;

import org.rics.india.R;

public class EmailPasswordStartActivity extends BaseSplashActivity {

    View overlay;
    private Button signupButton;
    private Button loginButton;
    TextView overlayText;
    private View loginContainer;
    /**
     * Created in onLoadContent; onActivityResult relies on it already existing.
     */
    private CallbackManager facebookCallbacks;
    private Button skipLoginButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the Facebook SDK after the base class has handled them.
        facebookCallbacks.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadContent() {
        setContentView(R.layout.email_password_start);
        facebookCallbacks = CallbackManager.Factory.create();
        skipLoginButton = (Button) findViewById(R.id.skip_login);
        signupButton = (Button) findViewById(R.id.signup);
        loginButton = (Button) findViewById(R.id.login);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
        Site site = level3.createStore(this).getCachedOrganisation();
        skipLoginButton.setVisibility(site.getLoginConfig().isSkipLoginAllowed() ? View.VISIBLE : View.GONE);

        // With signup disabled this screen is passed over. openLoginActivity(false) leaves the
        // login screen free to show its skip button, and finish() closes this screen.
        if (!site.getLoginConfig().isSignupEnabled()) {
            openLoginActivity(false);
            finish();
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.primaryDarkColor());
        }

        skipLoginButton.setTypeface(getBoldFont());

        List<Button> buttons = Arrays.asList(signupButton, loginButton);
        themeStyler.applyPrimaryButtons(buttons);

        themeStyler.applyCardAndTexts(loginContainer, Arrays.asList((TextView) skipLoginButton), new ArrayList<TextView>());

        //text content
        skipLoginButton.setHint(stringResolver.getString("login.labels.skip"));
        signupButton.setHint(stringResolver.getString("login.labels.create_account"));
        loginButton.setHint(stringResolver.getString("login.labels.login"));
        overlayText.setText(stringResolver.getString("login.labels.logging_in"));
    }

    @Override
    public void onLoadStart() {
        skipLoginButton.setOnClickListener(new StartSkipLoginClickListener(this));
        signupButton.setOnClickListener(new OpenSignupClickListener(this));
        loginButton.setOnClickListener(new SubmitLoginClickListener(this));
    }


    /**
     * Starts the login screen with level3 and the isChild flag; true hides its skip button
     * whatever the organisation allows. It does not finish this screen, so callers decide that.
     */
    void openLoginActivity(boolean isChild) {
        Intent intent = new Intent(this, EmailPasswordLoginActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level3);
        intentBuilder.put("isChild", isChild);
        intentBuilder.apply();
        startActivity(intent);
    }

}
