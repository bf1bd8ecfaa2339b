/*
 * Static router for the splash flow. navigate maps a step code to the next screen, and several
 * steps chain into each other by calling navigate again. From the main step, the language check in
 * routeFromSplash either posts a LevelHolder event or moves on to login, then the terms check,
 * then the profile check. Each of these starts its screen only when its condition calls for it and
 * otherwise falls through to the next. Every intent started here carries the level under the key
 * level.
 */
package io.aida.plato.activities.splash;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Site;
import io.aida.plato.util.IntentBuilder;

import de.greenrobot.event.EventBus;

public class SplashNavigator {

    /**
     * Step codes are compared with equals in navigate, and all seven values differ, so a call
     * matches at most one branch.
     */
    public static Integer STEP_FIRST_DOWNLOAD = 1;
    public static Integer STEP_ROTATION = 2;
    public static Integer STEP_MAIN = 3;
    public static Integer STEP_RELOAD = 4;
    public static Integer STEP_LANGUAGE = 5;
    public static Integer STEP_PROFILE = 6;
    public static Integer STEP_HOME = 7;


    /**
     * The cached site is read once up front and handed to the language and profile steps. Only the
     * download and rotation steps finish the calling activity here; the others leave that to the
     * caller, as the apply and terms listeners do.
     */
    public static void navigate(Integer stepCode, Activity activity, OrganisationKey level) {

        OrganisationRepository repository = level.createStore(activity);
        Site site = repository.getCachedOrganisation();

        if (stepCode.equals(STEP_FIRST_DOWNLOAD)) {
            startFirstTimeDownload(activity, level);
            activity.finish();
        }

        if (stepCode.equals(STEP_ROTATION)) {
            startImageRotation(activity, level);
            activity.finish();
        }

        // a level other than the base level opens its home screen directly when the base level is multi-level
        if (stepCode.equals(STEP_MAIN)) {

            // The base level's cached organisation is read through its own repository to decide
            // the multi-level case.
            if (!level.equals(AppConfig.INSTANCE.getBaseLevel()) &&
                    (new OrganisationRepository(activity, AppConfig.INSTANCE.getBaseLevel())).getCachedOrganisation().isMultiLevel()) {

                startMainActivity(activity, level);

            } else {
                routeFromSplash(activity, level);
            }
        }

        if (stepCode.equals(STEP_RELOAD)) {
            startReloadDownload(activity, level);
        }

        if (stepCode.equals(STEP_LANGUAGE)) {
            startTermsActivity(activity, level, site);
        }

        if (stepCode.equals(STEP_PROFILE)) {
            routeProfileCheck(activity, level, site);
        }

        if (stepCode.equals(STEP_HOME)) {
            startMainActivity(activity, level);
        }
    }


    /**
     * Looks up the attendee identity for the level, falling back to the author identity. The login
     * screen chosen by the site's login type opens only when both are missing and login is not
     * optional; otherwise the terms step runs.
     */
    private static void startAuthFlow(Activity activity, OrganisationKey level, Site site) {

        String userId = AppPreferences.getAttendeeIdentity(activity, level);
        if (userId == null) {
            userId = AppPreferences.getAuthorIdentity(activity);
        }

        if ((userId == null)  && !site.getLoginConfig().isLoginOptional()) {

            String loginType = site.getLoginConfig().getLoginType();

            Class loginActivity = AppConfig.INSTANCE.getLoginActivity(site, loginType);
            Intent intent = new Intent(activity, loginActivity);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            intentBuilder.apply();
            activity.startActivity(intent);

        } else {
            navigate(STEP_LANGUAGE, activity, level);
        }

    }

    /**
     * The terms screen opens only when the site requires terms and this level has no recorded
     * acceptance. Its accept listener records acceptance and continues to the profile step itself.
     */
    private static void startTermsActivity(Activity activity, OrganisationKey level, Site site) {

        if (site.getLoginConfig().isTosRequired() &&
                !AppPreferences.isPolicyAccepted(activity, level)) {

            Intent intent = new Intent(activity, TOSActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            intentBuilder.apply();
            activity.startActivity(intent);
        } else {
            navigate(STEP_PROFILE, activity, level);
        }

    }

    private static void startFirstTimeDownload(Activity activity, OrganisationKey level) {
        Intent intent = new Intent(activity, FirstTimeDownloadActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        intentBuilder.apply();
        activity.startActivity(intent);
    }

    private static void startImageRotation(Activity activity, OrganisationKey level) {
        Intent intent = new Intent(activity, ImageRotationActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        intentBuilder.apply();
        activity.startActivity(intent);
    }

    /**
     * Reuses the first-download screen with a reload flag set to true.
     */
    private static void startReloadDownload(Activity activity, OrganisationKey level) {
        Intent intent = new Intent(activity, FirstTimeDownloadActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        intentBuilder.put("reload", true);
        intentBuilder.apply();
        activity.startActivity(intent);
    }


    private static void startMainActivity(Activity activity, OrganisationKey level) {
        Intent intent = new Intent(activity, AppConfig.INSTANCE.getHomeActivity(activity, level));
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        intentBuilder.apply();
        activity.startActivity(intent);
    }

    private static void routeProfileCheck(Activity activity, OrganisationKey level, Site site) {

        UserService userApi = new UserService(activity, level);
        Attendee user = userApi.getCurrentUser();

        // Without a current user, optional login, enabled signup or an allowed skip leads home, and any other case
        // throws.
        if (user == null) {

            if (site.getLoginConfig().isLoginOptional() || site.getLoginConfig().isSignupEnabled()) {
                // don't take them to the profile page
                startMainActivity(activity, level);
                return;
            }
            // a skip that the organisation allows (login settings, or the OIDC screen's ad settings) leads home as a guest
            if (site.getLoginConfig().isSkipLoginAllowed() || site.getAdSettings().isSkipLoginEnabled()) {
                startMainActivity(activity, level);
                return;
            }

            throw new RuntimeException("no user but user id is in preferences");
        }

        // With a user present, home opens only when no profile completion is pending for the level
        // and the user meets both the profile and the group requirements. Otherwise the profile
        // editor opens with post_login set to true.
        if (!AppPreferences.shouldCompleteProfile(activity, level) && user.meetsRequirements(site.getProfileRequirements()) && user.meetsRequirements(site.getGroupRequirements())) {
            startMainActivity(activity, level);
        } else {
            Intent intent = new Intent(activity, EditProfileModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            intentBuilder.put("post_login", true);
            intentBuilder.apply();
            activity.startActivity(intent);
        }
    }

    /**
     * The site is read again here rather than taken from navigate. When selection applies, the
     * stored language is cleared to null before the LevelHolder event is posted on the default
     * EventBus, so a later pass through this check finds no language.
     */
    private static void routeFromSplash(Activity activity, OrganisationKey level) {

        OrganisationRepository repository = level.createStore(activity);
        Site site = repository.getCachedOrganisation();
        String language = AppPreferences.getLanguage(activity, level);
        // prompt for the language if none is stored or the stored one is not offered by the site
        if (site.isLanguageSelectionEnabled() && (language == null || !site.hasFeature(language))) {
            AppPreferences.setLanguage(activity, level, null);
            EventBus.getDefault().post(new LevelHolder(level));
        } else {
            startAuthFlow(activity, level, site);
        }

    }
}
