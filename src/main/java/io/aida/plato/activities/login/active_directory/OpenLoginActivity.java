/*
 * Login screen for OpenID Connect sign-in through AppAuth, with skip and contact-support buttons.
 * onCreate creates the AuthorizationService and restores any AuthState saved as JSON,
 * onSaveInstanceState writes it back, and onDestroy disposes the service. onLoadContent sets the
 * layout and stores the views in fields, onLoadStart attaches the listeners, and onRefreshContent
 * applies labels and theme. startAuthorization launches the request, and onActivityResult handles
 * the redirect. Static accessors expose the state, overlay, strings and user service to the
 * listener and callback classes in this package.
 */
package io.aida.plato.activities.login.active_directory;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.ServiceConfig;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.json.JSONException;
import org.rics.india.R;

/**
 * Login through AppAuth. It builds an authorization-code request from the site's service config
 * and runs it in a Custom Tab tinted with the theme's dark colour. The returned code is exchanged
 * for a token, handled by TokenExchangeCallback.
 */
public final class OpenLoginActivity extends BaseSplashActivity {
    public static final Companion COMPANION = new Companion();
    /**
     * Bundle key shared by onCreate and onSaveInstanceState for the JSON form of authState.
     */
    private static final String AUTH_KEY = "auth";
    /**
     * Replaced by startAuthorization, restored in onCreate and updated in onActivityResult; null
     * before the first attempt or when the saved JSON fails to parse.
     */
    public AuthState authState;
    /**
     * Created in onCreate and disposed in onDestroy; it builds the tab intent, the authorization
     * intent and runs the token request.
     */
    private AuthorizationService authService;
    private Button skipButton;
    private Button loginButton;
    /**
     * Public so callbacks can hide the overlay or change its text through the static accessors.
     */
    public View overlay;
    public TextView overlayText;
    private View loginContainer;
    public UserService userService;

    public static final AuthState getAuthState(OpenLoginActivity activity) {
        return activity.authState;
    }

    public static final OrganisationKey getLevel(OpenLoginActivity activity) {
        return activity.level;
    }

    public static final StringResolver getStringResolver(OpenLoginActivity activity) {
        return activity.stringResolver;
    }

    public static final View getOverlay(OpenLoginActivity activity) {
        return activity.overlay;
    }

    public static final TextView getOverlayText(OpenLoginActivity activity) {
        return activity.overlayText;
    }

    public static final UserService getUserService(OpenLoginActivity activity) {
        return activity.userService;
    }

    public static final void returnToSplash(OpenLoginActivity activity) {
        activity.returnToSplash();
    }

    public static final void showLoginError(OpenLoginActivity activity) {
        activity.showLoginError();
    }

    public static final void startAuthorization(OpenLoginActivity activity) {
        activity.startAuthorization();
    }

    final void showLoginError() {
        this.overlay.setVisibility(View.GONE);
        Toaster.show(this, this.stringResolver.getString("login.message.error"));
    }

    final void startAuthorization() {
        ServiceConfig config = this.qc.getAdSettings().getServiceConfig();
        // If any OIDC setting is missing, only a fixed toast is shown: the overlay stays hidden
        // and authState keeps its previous value.
        if (!config.hasAllOidcSettings()) {
            Toaster.show(this, "Invalid Login Configuration");
        } else {
            this.overlay.setVisibility(View.VISIBLE);
            // The authorization and token endpoints are parsed into Uris from the config strings;
            // the same configuration seeds the AuthState below.
            AuthorizationServiceConfiguration authServiceConfig = new AuthorizationServiceConfiguration(Uri.parse(config.getAuthorizationEndpoint()), Uri.parse(config.getTokenEndpoint()));
            // Response type "code" asks for an authorization code, which onActivityResult later
            // exchanges for a token.
            AuthorizationRequest.Builder authTypeBuilder = new AuthorizationRequest.Builder(authServiceConfig, config.getClientId(), "code", Uri.parse(config.getRedirectUrl()));
            authTypeBuilder.setScope(config.getScope());
            AuthorizationRequest authRequest = authTypeBuilder.build();
            // A fresh AuthState replaces any earlier one, so a retry starts clean;
            // onActivityResult updates this instance.
            this.authState = new AuthState(authServiceConfig);

            CustomTabsIntent.Builder tabsBuilder = this.authService.createCustomTabsIntentBuilder();
            tabsBuilder.setToolbarColor(this.levelHelper.primaryDarkColor());
            CustomTabsIntent tabsIntent = tabsBuilder.build();
            // the result comes back in onActivityResult with request code 1015
            this.startActivityForResult(this.authService.getAuthorizationRequestIntent(authRequest, tabsIntent), 1015);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the authorization request code is handled; the overlay is hidden whatever the
        // outcome.
        if (requestCode == 1015) {
            this.overlay.setVisibility(View.GONE);
            // Both are read from the same intent; an exception means the error path, otherwise the
            // response is used.
            AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
            AuthorizationException authException = AuthorizationException.fromIntent(data);
            if (authException != null) {
                this.showLoginError();
            } else {
                // The state records the response before the token request. TokenExchangeCallback
                // can reach the same state through the accessor.
                this.authState.update(response, authException);
                // The exchange request is built from the response's code; TokenExchangeCallback
                // receives the result and holds this activity.
                this.authService.performTokenRequest(response.createTokenExchangeRequest(), new TokenExchangeCallback(this));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.authService = new AuthorizationService(this);
        // Restoring needs both a bundle and a saved string; a parse failure leaves authState null.
        if (savedInstanceState != null && savedInstanceState.getString(AUTH_KEY) != null) {
            try {
                this.authState = AuthState.jsonDeserialize(savedInstanceState.getString(AUTH_KEY));
            } catch (JSONException e) {
                this.authState = null;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the state means that, if the activity is recreated while the browser tab is open,
        // onActivityResult still finds an AuthState to update.
        if (this.authState != null) {
            outState.putString(AUTH_KEY, this.authState.jsonSerializeString());
        }
    }

    @Override
    public void onDestroy() {
        // The service is disposed before the superclass teardown runs.
        this.authService.dispose();
        super.onDestroy();
    }

    @Override
    public void onLoadStart() {
        // The buttons are fields set in onLoadContent, so that method has to run before this one.
        this.skipButton.setOnClickListener(new OpenLoginSkipClickListener(this));
        this.loginButton.setOnClickListener(new OpenLoginClickListener(this));
        this.haveTroubleButton.setOnClickListener(new ContactSupportClickListener(this));
    }

    @Override
    public void onLoadContent() {
        this.setContentView(R.layout.oauth_login);
        this.userService = new UserService(this, this.level);
        // Views are looked up once here and kept in fields; onLoadStart and onRefreshContent use
        // them directly.
        this.skipButton = (Button) this.findViewById(R.id.skip_login);
        this.loginButton = (Button) this.findViewById(R.id.login);
        this.overlay = this.findViewById(R.id.overlay);
        this.overlayText = (TextView) this.findViewById(R.id.overlay_text);
        this.loginContainer = this.findViewById(R.id.login_container);
        // The skip button shows only when the auth config allows skipping.
        this.skipButton.setVisibility(this.qc.getAdSettings().isSkipLoginEnabled() ? View.VISIBLE : View.GONE);
        // haveTroubleButton is assigned here and read by onLoadStart to attach the contact-support
        // listener.
        this.haveTroubleButton = (Button) this.findViewById(R.id.have_trouble);
    }

    @Override
    @TargetApi(21)
    public void onRefreshContent() {
        if (AppConfig.INSTANCE.getSdkVersion() >= 21) {
            // draw the status bar background in the theme's dark colour
            this.getWindow().addFlags(Integer.MIN_VALUE);
            this.getWindow().clearFlags(67108864);
            Window window = this.getWindow();
            window.setStatusBarColor(this.levelHelper.primaryDarkColor());
        }

        this.skipButton.setTypeface(this.getRegularFont());
        // The skip label is set as the button's hint, not its text.
        this.skipButton.setHint(this.stringResolver.getString("login.labels.skip"));
        this.loginButton.setText(this.stringResolver.getString("login.labels.login"));
        this.overlayText.setText(this.stringResolver.getString("login.labels.logging_in"));
        Button[] buttons = new Button[1];
        // The null checks throw before a null button could go into the styling lists.
        if (this.loginButton == null) {
            throw new NullPointerException();
        }
        buttons[0] = this.loginButton;
        this.levelHelper.applyPrimaryButtons(Arrays.asList(buttons));
        TextView[] views = new TextView[1];
        if (this.skipButton == null) {
            throw new NullPointerException();
        }
        views[0] = this.skipButton;
        // The login container is styled as a card, with the skip button as its only text view and
        // an empty second list.
        this.levelHelper.applyCardAndTexts(this.loginContainer, Arrays.asList(views), new ArrayList());
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
