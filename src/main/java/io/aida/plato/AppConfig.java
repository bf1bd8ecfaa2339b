/*
 * Process-wide configuration: fixed identifiers, a server base URL that can be overridden at
 * startup, and routing rules that pick which activity class to open. Static fields are set once
 * when the class loads and read through getters on INSTANCE, so every caller shares the same
 * values. getLoginActivity chooses a login screen from an organisation and its login type,
 * getHomeActivity chooses a home screen from the organisation cached for a level, and getLocale
 * and getAppName resolve display settings through a Context.
 */
package io.aida.plato;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import io.aida.plato.activities.login.active_directory.OpenLoginActivity;
import io.aida.plato.activities.login.email_otp.EmailOtpLoginActivity;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.login.email_pin.EmailPinLoginActivity;
import io.aida.plato.activities.login.external.ExternalLoginNoPassActivity;
import io.aida.plato.activities.login.external.ExternalPinLoginActivity;
import io.aida.plato.activities.login.phone_otp.HiveMonkPhoneOtpSignupActivity;
import io.aida.plato.activities.login.phone_otp.PhoneOtpLoginActivity;
import io.aida.plato.activities.login.phone_pin.PhonePinStartActivity;
import io.aida.plato.activities.login.social.PublicLoginActivity;
import io.aida.plato.activities.navigation.BottomNavigationActivity;
import io.aida.plato.activities.navigation.DrawerNavigationActivity;
import io.aida.plato.activities.navigation.MarketplaceNavigationActivity;
import io.aida.plato.activities.navigation.TopTabsNavigationActivity;
import io.aida.plato.activities.splash.SplashActivity;
import io.aida.plato.activities.ticket_master.TMHomeActivity;
import io.aida.plato.activities.ticket_master.TMLoginActivity;
import io.aida.plato.model.Site;
import io.aida.plato.util.StringUtils;

import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {
    /**
     * Fallback used only when the plato.baseUrl system property is absent.
     */
    private static final String baseUrlDefault = "https://app.vendor.example";
    /**
     * Feeds baseLevel below as the first argument of OrganisationKey.of.
     */
    private static final String clientId = "422694f3-c07e-4fbe-8dc9-e64c07b32375";
    private static final String secondaryClientId = "c4692800-9d91-4e3e-89cb-77fa0b7dab43";
    private static final String tertiaryClientId = "332f0498-2426-4dfd-98b3-c5f440c8d67c";
    // The system property plato.baseUrl points the app at another server.
    private static String baseUrl = System.getProperty("plato.baseUrl", baseUrlDefault);
    /**
     * Root organisation key, built once at class load; Plato uses it for the startup migration
     * flag, the Crashlytics access check, file directories and the fallback level after logout.
     */
    private static OrganisationKey baseLevel = OrganisationKey.of(clientId, "625466fd-6b51-4661-aab7-bfb889fbbe5e", "f12b6f6e-2d62-43b0-a23d-b5a862b187f3");
    /**
     * Captured once at class load, so it reflects the running device.
     */
    private static int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Key/value pairs that Plato.onCreate hands to AppPreferences.copyPreference, only while the
     * migration flag is unset.
     */
    private static Map<String, String> stringOverrides = new IdentityMap();
    private static String privacyUrl = "http://www.vendor.example/vendor-privacy-statement";
    private static String termsUrl = "http://www.vendor.example/terms-of-use/";
    private static String contactEmail = "";
    private static String supportPhone = "";
    private static String supportUrl = "";
    /**
     * Eagerly created; the constructor is private, so this is the only instance, though all state
     * lives in static fields.
     */
    public static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public final int getSdkVersion() {
        return sdkVersion;
    }

    public final OrganisationKey getBaseLevel() {
        return baseLevel;
    }

    public final String getPrivacyUrl() {
        return privacyUrl;
    }

    public final String getContactEmail() {
        return contactEmail;
    }

    public final String getSupportUrl() {
        return supportUrl;
    }

    public final String getSupportPhone() {
        return supportPhone;
    }

    public final String getTermsUrl() {
        return termsUrl;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final Map<String, String> getStringOverrides() {
        return stringOverrides;
    }

    /**
     * Rejects null arguments first, so the string switch never sees null. One fixed organisation
     * id wins over any login type; otherwise the type is matched exactly and case-sensitively,
     * e.g. "SocialLogin" gives PublicLoginActivity while "sociallogin" or any unknown type falls
     * to EmailPinLoginActivity.
     */
    public final Class<?> getLoginActivity(Site organisation, String loginType) {
        Intrinsics.checkParameterIsNotNull(organisation, "organisation");
        Intrinsics.checkParameterIsNotNull(loginType, "loginType");
        // Checked before the switch, so this organisation gets TMLoginActivity whatever its
        // loginType.
        if (Intrinsics.areEqual(organisation.getId(), "a146e374-5dab-4bf3-9184-cf58561885d2")) {
            return TMLoginActivity.class;
        }
        switch (loginType) {
            case "EmailOtpLogin":
                return EmailOtpLoginActivity.class;
            case "PhonePinLogin":
                return PhonePinStartActivity.class;
            case "EmailPinLogin":
                return EmailPinLoginActivity.class;
            case "ExternalPinLogin":
                return ExternalPinLoginActivity.class;
            case "OIDCLogin":
                return OpenLoginActivity.class;
            case "SocialLogin":
                return PublicLoginActivity.class;
            case "EmailPasswordLogin":
                return EmailPasswordStartActivity.class;
            case "ExternalLoginNoPass":
                return ExternalLoginNoPassActivity.class;
            case "PhoneOtpLogin":
                return organisation.getId().equals("") ? HiveMonkPhoneOtpSignupActivity.class : PhoneOtpLoginActivity.class;
            default:
                return EmailPinLoginActivity.class;
        }
    }

    /**
     * Fixed page size of 50, the same for every organisation.
     */
    public final int getPageSize() {
        return 50;
    }

    /**
     * Reads the organisation cached for the level; with nothing cached the user goes to
     * SplashActivity. Otherwise the fixed organisation id wins first, then navigation type 1 gives
     * drawer, 2 marketplace, 3 top tabs, and any other value, such as 0 or 4,
     * BottomNavigationActivity.
     */
    public final Class<?> getHomeActivity(Context context, OrganisationKey level) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(level, "level");
        Site organisation = level.createStore(context).getCachedOrganisation();
        if (organisation != null) {
            if (Intrinsics.areEqual(organisation.getId(), "a146e374-5dab-4bf3-9184-cf58561885d2")) {
                return TMHomeActivity.class;
            }
            if (organisation.getSettings().getNavigationType() == 1) {
                return DrawerNavigationActivity.class;
            }
            if (organisation.getSettings().getNavigationType() == 2) {
                return MarketplaceNavigationActivity.class;
            }
            if (organisation.getSettings().getNavigationType() == 3) {
                return TopTabsNavigationActivity.class;
            }
            return BottomNavigationActivity.class;
        }
        return SplashActivity.class;
    }

    /**
     * A non-empty stored language builds a language-only Locale, so a stored "fr" gives fr with no
     * country; otherwise the device default locale is returned.
     */
    public final Locale getLocale(Context context, OrganisationKey level) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(level, "level");
        String language = AppPreferences.getLanguage(context, level);
        if (StringUtils.isNotEmpty(language)) {
            return new Locale(language);
        }
        Locale locale = Locale.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
        return locale;
    }

    /**
     * A labelRes of 0 means the label is not a string resource, so the raw nonLocalizedLabel is
     * used; otherwise the label is resolved through the context and follows its current locale.
     */
    public final String getAppName(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        if (stringId == 0) {
            return applicationInfo.nonLocalizedLabel.toString();
        }
        String string = context.getString(stringId);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(stringId)");
        return string;
    }
}
