package io.aida.plato.activities.login.social;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import io.aida.plato.AppConfig;
import io.aida.plato.api.UserService;
import io.aida.plato.support.BaseSplashActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

/**
 * Social sign-up: the user signs in with a social network and the profile it returns is sent to
 * POST users.json (first_name, last_name, email, gender, the network's id and token, profile_pic).
 * Facebook goes through the Facebook SDK. No Twitter or Google sign-in library is served to this
 * build, so their buttons stay hidden. Skip is offered when the login config allows it; support
 * opens the having-trouble dialog.
 */
public class PublicLoginActivity extends BaseSplashActivity {

    private Button facebookButton;
    private Button twitterButton;
    private Button googleButton;
    private TextView facebookDisclaimer;
    private Button skipButton;
    private Button supportButton;
    View overlay;
    TextView overlayText;
    private View loginContainer;
    UserService userService;
    private CallbackManager callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login result reaches FacebookLoginCallback only through this forwarding.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadContent() {
        setContentView(R.layout.public_login);
        userService = new UserService(this, level);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        facebookButton = (Button) findViewById(R.id.fb_login);
        twitterButton = (Button) findViewById(R.id.twitter_login);
        googleButton = (Button) findViewById(R.id.google_login);
        facebookDisclaimer = (TextView) findViewById(R.id.fb_disclaimer);
        skipButton = (Button) findViewById(R.id.skip_login);
        supportButton = (Button) findViewById(R.id.have_trouble);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);

        twitterButton.setVisibility(View.GONE);
        googleButton.setVisibility(View.GONE);
        boolean skipAllowed = level.createStore(this).getCachedOrganisation().getLoginConfig().isSkipLoginAllowed();
        skipButton.setVisibility(skipAllowed ? View.VISIBLE : View.GONE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }
        levelHelper.applyPrimaryButtons(Arrays.asList(facebookButton, twitterButton, googleButton));
        levelHelper.applyCardAndTexts(loginContainer, Arrays.<TextView>asList(facebookDisclaimer, skipButton, supportButton), new ArrayList<TextView>());

        facebookButton.setText(stringResolver.getString("login.labels.facebook"));
        facebookDisclaimer.setText(stringResolver.getString("login.labels.fb_disclaimer"));
        supportButton.setText(stringResolver.getString("login.labels.contact_support"));
        skipButton.setText(stringResolver.getString("login.labels.skip"));
        overlayText.setText(stringResolver.getString("login.labels.logging_in"));
    }

    @Override
    public void onLoadStart() {
        facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
        skipButton.setOnClickListener(new SkipLoginClickListener(this));
        supportButton.setOnClickListener(new ContactSupportClickListener(this));
    }

    /**
     * Opens Facebook's sign-in asking for the public profile and the e-mail address; the result
     * comes back through onActivityResult to FacebookLoginCallback.
     */
    final void loginWithFacebook() {
        overlay.setVisibility(View.VISIBLE);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Hides the overlay and shows the generic (or, for 403, the locked) login error.
     */
    final void showError(int statusCode) {
        overlay.setVisibility(View.GONE);
        showLoginError(statusCode);
    }
}
