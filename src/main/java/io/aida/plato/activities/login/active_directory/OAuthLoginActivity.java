/*
 * Login screen that signs in through ADAL's AuthenticationContext. onLoadContent sets the layout
 * and creates the UserService, onLoadStart attaches the skip, login and help listeners, and
 * onRefreshContent applies fonts, localized labels and theme colours. A login tap shows the
 * overlay and requests a token, with OAuthLoginCallback receiving the result. UserInfoCallback,
 * PhotoUploadCallback and RegisterUserCallback each hold the step before them and reach this
 * activity through that chain, using the static accessors for its level, strings and user service.
 * Views are looked up once and kept in a map by findCachedView.
 */
package io.aida.plato.activities.login.active_directory;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.PromptBehavior;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.base.StringResolver;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.rics.india.R;

public final class OAuthLoginActivity extends BaseSplashActivity {
    /**
     * Kept in a field so onActivityResult can forward ADAL's interactive result to it; null until
     * the first login tap.
     */
    private AuthenticationContext adalContext;

    public UserService userService;
    /**
     * Created on first use in findCachedView; maps view id to the View found for it.
     */
    private HashMap viewCache;

    /**
     * The static accessors let the listener and callback classes in this package reach this
     * activity's state.
     */
    public static final OrganisationKey getLevel(OAuthLoginActivity activity) {
        return activity.level;
    }

    public static final StringResolver getStringResolver(OAuthLoginActivity activity) {
        return activity.stringResolver;
    }

    public static final UserService getUserService(OAuthLoginActivity activity) {
        return activity.userService;
    }

    public static final void returnToSplash(OAuthLoginActivity activity) {
        activity.returnToSplash();
    }

    public static final void acquireToken(OAuthLoginActivity activity) {
        activity.acquireToken();
    }

    private final void acquireToken() {
        // The overlay stays visible while the token request runs; showLoginError hides it on
        // failure.
        RelativeLayout overlay = (RelativeLayout) this.findCachedView(R.id.overlay);
        overlay.setVisibility(View.VISIBLE);
        String authority = this.qc.getAdSettings().getAuthority();
        // Each tap builds a new context and replaces the previous one; the third argument turns on
        // ADAL's authority validation.
        this.adalContext = new AuthenticationContext(this, authority, true);
        AuthenticationContext context = this.adalContext;
        String clientId = this.qc.getAdSettings().getClientId();
        String redirectUri = this.qc.getAdSettings().getRedirectUri();
        // Authority, client id and redirect URI all come from the AD settings in qc;
        // PromptBehavior.Auto lets ADAL use a cached token and prompt only when it has to.
        context.acquireToken(this, "https://graph.microsoft.com", clientId, redirectUri, PromptBehavior.Auto, new OAuthLoginCallback(this));
    }

    public final void showLoginError() {
        RelativeLayout overlay = (RelativeLayout) this.findCachedView(R.id.overlay);
        overlay.setVisibility(View.GONE);
        // Reached from UserInfoCallback and RegisterUserCallback when their step fails.
        Toaster.show(this, this.stringResolver.getString("login.message.error"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding happens only once acquireToken has created a context, so results arriving
        // before any login tap are not passed to ADAL.
        if (this.adalContext != null) {
            this.adalContext.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoadStart() {
        ((Button) this.findCachedView(R.id.skip_login)).setOnClickListener(new SkipLoginClickListener(this));
        ((Button) this.findCachedView(R.id.login)).setOnClickListener(new LoginClickListener(this));
        ((Button) this.findCachedView(R.id.have_trouble)).setOnClickListener(new HelpClickListener(this));
    }

    @Override
    public void onLoadContent() {
        this.setContentView(R.layout.oauth_login);
        this.userService = new UserService(this, this.level);
        Button skipButton = (Button) this.findCachedView(R.id.skip_login);
        // The skip button shows only when the auth config allows skipping.
        skipButton.setVisibility(this.qc.getAdSettings().isSkipLoginEnabled() ? View.VISIBLE : View.GONE);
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

        Button skipButton = (Button) this.findCachedView(R.id.skip_login);
        skipButton.setTypeface(this.getRegularFont());
        skipButton = (Button) this.findCachedView(R.id.skip_login);
        skipButton.setHint(this.stringResolver.getString("login.labels.skip"));
        Button loginButton = (Button) this.findCachedView(R.id.login);
        loginButton.setText(this.stringResolver.getString("login.labels.login"));
        TextView overlayText = (TextView) this.findCachedView(R.id.overlay_text);
        overlayText.setText(this.stringResolver.getString("login.labels.logging_in"));
        // The login button gets primary styling; the skip button is the one text view styled with
        // the login container's card.
        this.levelHelper.applyPrimaryButtons(Arrays.asList(new Button[]{(Button) this.findCachedView(R.id.login)}));
        LinearLayout container = (LinearLayout) this.findCachedView(R.id.login_container);
        TextView[] views = new TextView[1];
        Button skip = (Button) this.findCachedView(R.id.skip_login);
        // Throws here if the layout has no skip button, rather than putting null into the styled
        // list.
        if (skip == null) {
            throw new NullPointerException();
        }
        views[0] = skip;
        this.levelHelper.applyCardAndTexts(container, Arrays.asList(views), new ArrayList());
    }

    /**
     * First call for an id, say R.id.login, runs findViewById and stores the result; later calls
     * return the stored view. A null result is stored too, but since the check is on null, the
     * next call looks it up again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
