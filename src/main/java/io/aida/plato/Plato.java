/*
 * Application subclass that runs one-time process setup and then routes app-wide events to
 * full-screen activities. onCreate migrates preferences, then sets up date-time support, Firebase,
 * Crashlytics, push registration, the Picasso image loader and storage folders, and finally
 * registers itself both for activity lifecycle callbacks and on the default EventBus. The
 * lifecycle callbacks keep a static foreground flag that Companion exposes. Each onEvent handler
 * builds an Intent with NEW_TASK and CLEAR_TASK, attaches an OrganisationKey under "level" and
 * starts a login, language, upgrade, profile or download screen; the two logout handlers first
 * sign the user out and clear Crashlytics user data.
 */
package io.aida.plato;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.activities.splash.LevelHolder;
import io.aida.plato.activities.splash.UpgradeRequiredEvent;
import io.aida.plato.activities.splash.LanguageSelectionModalActivity;
import io.aida.plato.activities.splash.UpgradeActivity;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.components.fcm.RegistrationIntentService;
import io.aida.plato.model.Site;
import io.aida.plato.support.LogoutEvent;
import io.aida.plato.support.events.ProfileIncompleteEvent;
import io.aida.plato.support.events.ResetToBaseLevelEvent;
import io.aida.plato.support.events.RestartAfterLogoutEvent;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.TaskRunner;
import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Acts as its own lifecycle callbacks, so the registration at the end of onCreate is what makes
 * the foreground flag update.
 */
public final class Plato extends androidx.multidex.MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "Plato";

    /**
     * Process-wide title, stored and read through Companion's accessors.
     */
    private static String currentTitle;
    /**
     * Set true when any activity resumes and false when any pauses; while switching activities it
     * is briefly false, since the old one pauses before the new one resumes.
     */
    private static boolean isForeground;
    public static final java.util.concurrent.atomic.AtomicReference<String> activeConversation = new java.util.concurrent.atomic.AtomicReference<>();

    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final boolean isForeground() {
            return Plato.isForeground;
        }

        public final String getCurrentTitle() {
            return Plato.currentTitle;
        }

        public final void setCurrentTitle(String str) {
            Plato.currentTitle = str;
        }

        /**
         * Uses a one-slot array as an out-parameter for VersionNameTask; the result is whatever
         * the task stored there by the time TaskRunner.run returns, otherwise the initial empty
         * string.
         */
        public final String getVersionName(final Context activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            final String[] str = {""};
            TaskRunner.run(new VersionNameTask(activity, str));
            return str[0];
        }

        /**
         * Delegates to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Registers the Crashlytics kit with Fabric, then hands the same kit to both tasks that
     * AccessChecker receives for the base level.
     */
    private final void initCrashlytics() {
        final Crashlytics crashlyticsCore = new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build();
        Intrinsics.checkExpressionValueIsNotNull(crashlyticsCore, "Crashlytics.Builder().co…d(false).build()).build()");
        Fabric.with(this, crashlyticsCore);
        AccessChecker.checkAccess(this, AppConfig.INSTANCE.getBaseLevel(), new ScheduleUserIdTask(this, crashlyticsCore), new ScheduleClearUserIdTask(crashlyticsCore));
    }

    /**
     * Hands the registration intent to RegistrationIntentService.enqueue rather than starting the
     * service directly.
     */
    private final void startRegistrationService() {
        RegistrationIntentService.enqueue(this, new Intent(this, RegistrationIntentService.class));
    }

    private final void initLibraries() {
        // Runs before initCrashlytics in onCreate, so Firebase is set up before the Crashlytics
        // kit and the registration service start.
        com.google.firebase.FirebaseApp.initializeApp(this);
    }

    /**
     * Ensures the base level's directories, then creates the no-media file only when it is
     * missing; the parent mkdirs is needed because createNewFile does not create folders. An
     * IOException is logged to Crashlytics and swallowed, so startup continues without the file.
     */
    private final void createNoMediaFile() {
        try {
            FileUtils.ensureDirectories(this, AppConfig.INSTANCE.getBaseLevel());
            File noMediaFile = FileUtils.getNoMediaFile(this);
            if (!noMediaFile.exists()) {
                Intrinsics.checkExpressionValueIsNotNull(noMediaFile, "noMediaFile");
                noMediaFile.getParentFile().mkdirs();
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Tries a 41943040-byte (40 × 1024 × 1024) cache in the internal cache dir, then the same size
     * in the external cache dir, and if both throw keeps the plain OkHttpClient with no disk
     * cache, so image loading works in every case.
     */
    private final void initPicasso() {
        Picasso.Builder picassoBuilder = new Picasso.Builder(this);
        OkHttpClient okhttp = new OkHttpClient();
        try {
            File cacheDir = getCacheDir();
            // 40 MB disk cache
            Cache cache = new Cache(cacheDir, 41943040L);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cache(cache);
            OkHttpClient build = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(build, "OkHttpClient.Builder().cache(cache).build()");
            okhttp = build;
        } catch (Exception e) {
            Crashlytics.logException(new RuntimeException("Failed to initialize cache with getCacheDir()", e));
            try {
                File externalCacheDir = getExternalCacheDir();
                if (externalCacheDir == null) {
                    // A missing external cache dir throws here, which the inner catch logs,
                    // leaving the uncached client in place.
                    Intrinsics.throwNpe();
                }
                Cache cache2 = new Cache(externalCacheDir, 41943040L);
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.cache(cache2);
                OkHttpClient build2 = builder2.build();
                Intrinsics.checkExpressionValueIsNotNull(build2, "OkHttpClient.Builder().cache(cache).build()");
                okhttp = build2;
            } catch (Exception e1) {
                Crashlytics.logException(new RuntimeException("Failed to initialize cache with getExternalCacheDir()", e1));
            }
        }
        picassoBuilder.downloader(new OkHttp3Downloader(okhttp));
        // Runs inside Application.onCreate, before any activity exists, so every later Picasso
        // lookup gets this instance with the client chosen above.
        Picasso.setSingletonInstance(picassoBuilder.build());
    }

    private final void initPlaceholder() {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        isForeground = false;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        isForeground = true;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The VmPolicy is built with no detections, so no VM-level StrictMode checks are active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        AppPreferences.initDeviceId(this);
        // Migration repeats on each start until the flag is set; the flag is written only after
        // the loop, so a crash midway redoes every copy next time.
        if (!AppPreferences.isMigrationComplete(this, AppConfig.INSTANCE.getBaseLevel())) {
            for (String str : AppConfig.INSTANCE.getStringOverrides().keySet()) {
                AppPreferences.copyPreference(this, str, (String) AppConfig.INSTANCE.getStringOverrides().get(str));
            }
            AppPreferences.setMigrationComplete(this, AppConfig.INSTANCE.getBaseLevel());
        }
        // Loads the ThreeTen backport's time-zone data during startup.
        com.jakewharton.threetenabp.AndroidThreeTen.init(this);
        initLibraries();
        initCrashlytics();
        initPlaceholder();
        startRegistrationService();
        initPicasso();
        createNoMediaFile();
        registerActivityLifecycleCallbacks(this);
        // EventBus finds handlers by the method name onEvent and the event's class, so renaming
        // any onEvent below stops its delivery.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Opens language selection for the event's level as a fresh task.
     */
    public final void onEvent(LevelHolder event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        OrganisationKey level = event.level;
        Intent intent = new Intent(this, LanguageSelectionModalActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // drops the existing back stack. Every handler below uses the same flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Every handler calls apply after its puts and before startActivity; keep that order when
        // adding extras.
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", level);
        builder.apply();
        startActivity(intent);
    }

    /**
     * Replaces the current task with UpgradeActivity for the event's level.
     */
    public final void onEvent(UpgradeRequiredEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        OrganisationKey level = event.level;
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", level);
        builder.apply();
        startActivity(intent);
    }

    /**
     * Ignores the event's contents and restarts the first-download flow at the base level.
     */
    public final void onEvent(ResetToBaseLevelEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intent intent = new Intent(this, FirstTimeDownloadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", AppConfig.INSTANCE.getBaseLevel());
        builder.apply();
        startActivity(intent);
    }

    public final void onEvent(ProfileIncompleteEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The flag is stored before the screen opens, so it stays set even if the user leaves the
        // screen; the post_login extra is sent as true.
        AppPreferences.setShouldCompleteProfile(this, event.session, true);
        OrganisationKey level = event.session;
        Intent intent = new Intent(this, EditProfileModalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", level);
        builder.put("post_login", true);
        builder.apply();
        startActivity(intent);
    }

    /**
     * Signs out, clears Crashlytics name, email and id, then picks where to restart: a level other
     * than the base one switches to the base level only when the cached base organisation is
     * public, otherwise the user restarts on their own level. In that non-base case the cached
     * base organisation must exist, as the null check throws otherwise.
     */
    public final void onEvent(RestartAfterLogoutEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        OrganisationKey level = event.session;
        new UserService(this, level).logout();
        Crashlytics.setUserName(null);
        Crashlytics.setUserEmail(null);
        Crashlytics.setUserIdentifier(null);
        if (!Intrinsics.areEqual(level, AppConfig.INSTANCE.getBaseLevel())) {
            Site site = new OrganisationRepository(this, AppConfig.INSTANCE.getBaseLevel()).getCachedOrganisation();
            Intrinsics.checkExpressionValueIsNotNull(site, "OrganisationsService(thi… Config.BASE_LEVEL).get()");
            if (site.isPublic()) {
                level = AppConfig.INSTANCE.getBaseLevel();
            }
        }
        Intent intent = new Intent(this, FirstTimeDownloadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", level);
        builder.apply();
        startActivity(intent);
    }

    /**
     * Signs out and clears Crashlytics user data as above, then opens the login screen AppConfig
     * picks from the organisation's own login type on the same level; a missing cached
     * organisation fails the null check.
     */
    public final void onEvent(LogoutEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        OrganisationKey level = event.session;
        new UserService(this, level).logout();
        Crashlytics.setUserName(null);
        Crashlytics.setUserEmail(null);
        Crashlytics.setUserIdentifier(null);
        Site organisation = new OrganisationRepository(this, level).getCachedOrganisation();
        Intrinsics.checkExpressionValueIsNotNull(organisation, "organisation");
        String loginType = organisation.getLoginConfig().getLoginType();
        Intent intent = new Intent(this, AppConfig.INSTANCE.getLoginActivity(organisation, loginType));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", level);
        builder.apply();
        startActivity(intent);
    }
}
