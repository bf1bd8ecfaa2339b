/*
 * Runs the login screen where a user asks for a one-time pin by email. onLoadContent sets the
 * layout, creates the user service and shows or hides the skip button from the site's login
 * config. onLoadStart wires the request, skip and support buttons to their listeners, and
 * onRefreshContent applies the theme, fonts and translated labels. A request click validates the
 * address, shows the overlay and asks the user service for a confirmation email;
 * OtpRequestCallback then opens the confirm screen or hides the overlay again. The static bridges
 * let those listener and callback classes reach this activity, and getCachedView serves the view
 * lookups they all share.
 */
package io.aida.plato.activities.login.email_otp;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.login.email_password.EmailConfirmActivity;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Site;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

import app.ids2.ViewIds;

public final class EmailOtpLoginActivity extends BaseSplashActivity {
    /**
     * Created in onLoadContent; validateAndRequestOtp throws if it is still unset when a request
     * is made.
     */
    private UserService userService;
    /**
     * Maps a view id to its view; getCachedView creates it lazily on first use.
     */
    private HashMap viewCache;
    /**
     * The address last sent for a pin, stored as typed rather than trimmed, so that
     * startConfirmActivity can pass it on.
     */
    private String requestedEmail;

    /**
     * Bridges such as this one let the same-package listener and callback classes call into this
     * activity or read its state.
     */
    public static final void requestOtp(EmailOtpLoginActivity activity) {
        activity.validateAndRequestOtp();
    }

    /**
     * Returns the organisation key held in level, which the support dialog needs.
     */
    public static final OrganisationKey getSettings(EmailOtpLoginActivity activity) {
        return activity.level;
    }

    public static final StringResolver getTranslator(EmailOtpLoginActivity activity) {
        return activity.stringResolver;
    }

    /**
     * Used by the skip listener after it has shown the overlay.
     */
    public static final void skipLogin(EmailOtpLoginActivity activity) {
        activity.returnToSplash();
    }

    /**
     * Called by OtpRequestCallback once the pin has been sent.
     */
    public static final void openConfirm(EmailOtpLoginActivity activity) {
        activity.startConfirmActivity();
    }

    /**
     * Sends the request only when the trimmed email text is non-empty and passes isValidEmail;
     * otherwise it shows the validation warning and leaves the overlay hidden. For example, an
     * entry of only spaces trims to empty and gets the warning without isValidEmail being called.
     * When the check passes, the untrimmed text is what is stored and sent.
     */
    private final void validateAndRequestOtp() {
        EditText emailField = (EditText)this.getCachedView(ViewIds.email);
        if (emailField == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String email = emailField.getText().toString();
        if (email.trim().length() != 0 && StringUtils.isValidEmail(email.trim())) {
            RelativeLayout overlay = (RelativeLayout)this.getCachedView(ViewIds.overlay);
            if (overlay == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The overlay blocks the form while the request runs; OtpRequestCallback hides it
            // again if the request fails.
            overlay.setVisibility(View.VISIBLE);
            UserService userService = this.userService;
            if (userService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userService");
                throw null;
            }
            // Stored before the request goes out, so the address is already in place when the
            // callback opens the confirm screen.
            this.requestedEmail = email;
            userService.requestEmailConfirmation(email, new OtpRequestCallback(this));
            return;
        }
        Toaster.showWarning(this, this.stringResolver.getString("login.message.validation"));
    }

    /**
     * Passes the organisation key as "level" and the email the code was sent to as "email".
     * Finishing afterwards keeps Back from returning to this screen.
     */
    private final void startConfirmActivity() {
        Intent confirmIntent = new Intent(this, EmailConfirmActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(confirmIntent);
        intentBuilder.put("level", this.level);
        intentBuilder.put("email", this.requestedEmail);
        intentBuilder.apply();
        this.startActivity(confirmIntent);
        this.finish();
    }

    /**
     * Attaches the request, skip and support listeners in that order; if a button is missing, it
     * throws before the buttons after it are wired.
     */
    @Override
    public void onLoadStart() {
        View view = this.getCachedView(ViewIds.login);
        if (view != null) {
            ((Button)view).setOnClickListener(new RequestOtpClickListener(this));
            view = this.getCachedView(ViewIds.skip_login);
            if (view != null) {
                ((Button)view).setOnClickListener(new EmailOtpSkipLoginClickListener(this));
                view = this.getCachedView(ViewIds.have_trouble);
                if (view != null) {
                    ((Button)view).setOnClickListener(new EmailOtpContactSupportClickListener(this));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * The layout is set first because every getCachedView lookup needs it. The user service is
     * then built for this activity's organisation key.
     */
    @Override
    public void onLoadContent() {
        this.setContentView(R.layout.email_otp_login);
        this.setTitle("Login with Email and Pin");
        this.userService = new UserService(this, this.level);
        Site organisation = this.level.createStore(this).getSite();
        Intrinsics.checkExpressionValueIsNotNull(organisation, "organisation");
        // The skip button is shown only when the site's login config allows skipping; otherwise
        // GONE removes it from the layout.
        if (organisation.getLoginConfig().isSkipLoginAllowed()) {
            View skipLogin = this.getCachedView(ViewIds.skip_login);
            if (skipLogin != null) {
                ((Button)skipLogin).setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            View skipLogin = this.getCachedView(ViewIds.skip_login);
            if (skipLogin != null) {
                ((Button)skipLogin).setVisibility(View.GONE);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Slides the login card up into view over 1000 ms.
        YoYo.with(Techniques.SlideInUp).duration(1000L).playOn((LinearLayout)this.getCachedView(ViewIds.login_container));
    }

    @Override
    @TargetApi(21)
    public void onRefreshContent() {
        // On API 21 and up, the window flags are adjusted and the status bar takes the theme's
        // primary dark colour.
        if (AppConfig.INSTANCE.getSdkVersion() >= 21) {
            this.getWindow().addFlags(Integer.MIN_VALUE);
            this.getWindow().clearFlags(67108864);
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            ThemeStyler themer = this.levelHelper;
            Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
            window.setStatusBarColor(themer.primaryDarkColor());
        }

        View view = this.getCachedView(ViewIds.email);
        if (view != null) {
            ((EditText)view).setTypeface(this.getRegularFont());
            ThemeStyler themer = this.levelHelper;
            // Only the request button gets the primary button style.
            Button[] buttons = new Button[1];
            view = this.getCachedView(ViewIds.login);
            if (view != null) {
                buttons[0] = (Button)view;
                themer.applyPrimaryButtons(Arrays.asList(buttons));
                // The card styling covers the email field and the skip and support buttons, and is
                // passed an empty second list.
                this.levelHelper.applyCardAndTexts((LinearLayout)this.getCachedView(ViewIds.login_container), Arrays.asList(new TextView[]{(EditText)this.getCachedView(ViewIds.email), (Button)this.getCachedView(ViewIds.skip_login), (Button)this.getCachedView(ViewIds.have_trouble)}), new ArrayList());
                view = this.getCachedView(ViewIds.email);
                if (view != null) {
                    ((EditText)view).setHint(this.stringResolver.getString("login.labels.email"));
                    view = this.getCachedView(ViewIds.login);
                    if (view != null) {
                        ((Button)view).setText(this.stringResolver.getString("email_otp.labels.request"));
                        view = this.getCachedView(ViewIds.have_trouble);
                        if (view != null) {
                            ((Button)view).setText(this.stringResolver.getString("login.labels.contact_support"));
                            view = this.getCachedView(ViewIds.skip_login);
                            if (view != null) {
                                ((Button)view).setText(this.stringResolver.getString("login.labels.skip"));
                                view = this.getCachedView(ViewIds.overlay_text);
                                if (view != null) {
                                    ((TextView)view).setText(this.stringResolver.getString("email_otp.labels.requesting_otp"));
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Finds a view by id once and keeps it in viewCache. If the lookup returns null, that null is
     * stored, but the next get returns null again, so findViewById is retried. A call made before
     * setContentView therefore does not keep returning null after the layout is set.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
