/*
 * Shared base for the navigation screens that starts background refreshes each time the screen
 * resumes: content data, analytics, push token registration and a rating prompt check. onCreate
 * builds the organisation repository from level3 and reads the cached organisation, and every
 * later sync step reads that organisation. syncData and syncAnalytics each keep their own last-run
 * timestamp in AppPreferences and skip their work if less than a minute has passed. Notification
 * badges come from a remote resource whose callback gets both the cached list and the feature. The
 * rating prompt is either posted as an event or left to an install-age check task.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import de.greenrobot.event.EventBus;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.api.BaseRepository;
import io.aida.plato.api.ModuleLoader;
import io.aida.plato.api.MyNotificationsLoader;
import io.aida.plato.api.NotificationsLoader;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.components.fcm.RegistrationIntentService;
import io.aida.plato.base.BaseContentActivity;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.NotificationList;
import io.aida.plato.model.ReadStatus;
import io.aida.plato.model.Site;
import io.aida.plato.util.TaskRunner;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

/**
 * Implements common synchronisation logic between
 * bottom, drawer or tabs navigation types
 */
public abstract class BaseNavigationActivity extends BaseContentActivity {

    /**
     * Read from the repository's cache in onCreate and never replaced here; the sync steps and the
     * listeners in this package (banner link, feedback email) read it directly.
     */
    protected Site organisation;
    /**
     * Built from level3 in onCreate; it supplies the cached organisation and starts the remote
     * organisation fetch in syncData.
     */
    OrganisationRepository appComponent;

    /**
     * Loads modules on each syncData run that is not throttled.
     */
    private ModuleLoader syncHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository must exist before the cached organisation is read two lines below.
        appComponent = level3.createStore(this);
        syncHelper = new ModuleLoader();
        // syncAnalytics and loadMyNotifications use this value without a null check, so the cache
        // must hold an organisation by the time the activity resumes.
        organisation = appComponent.getCachedOrganisation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each step checks its own timestamp or flag first; syncData and syncAnalytics return
        // early within a minute of their last run, so quick repeated resumes fetch nothing.
        syncData();
        syncAnalytics();
        syncTokenToServer();
        showRatingPrompt();
    }

    void syncData() {

        // Zero means no sync has been recorded yet, so the throttle check is skipped.
        long lastSyncTime = AppPreferences.getLastSyncTime(this, level3);
        if (lastSyncTime != 0) {
            // Example: a stored time of 1,000,000 and a current time of 1,045,000 give 45,000 ms,
            // which is under 60,000, so the method returns without fetching.
            long msSinceLastSync = (new Date()).getTime() - lastSyncTime;
            //less than a minute
            if ( msSinceLastSync < (1 * 60 * 1000) ) {
                Log.d("TTNA", "less than a minute since last sync");
                return;
            }
        }
        // The timestamp is written before any fetch starts, so a fetch that fails still blocks
        // another attempt for a minute.
        AppPreferences.setLastSyncTime(this, level3, (new Date()).getTime() );

        loadMyNotifications();

        // OrganisationCallback holds this activity and receives the result of the remote
        // organisation fetch.
        appComponent.fetchOrganisations(new OrganisationCallback(this));

        syncHelper.loadModules(this, level3);
    }
    void syncAnalytics() {
        // Uses its own timestamp, separate from syncData, so a recent data sync does not suppress
        // the analytics sync and the reverse.
        long lastSyncTime = AppPreferences.getLastAnalyticsSyncTime(this, level3);

        if (lastSyncTime != 0) {
            long msSinceLastSync = (new Date()).getTime() - lastSyncTime;
            //less than a minute
            if ( msSinceLastSync < (1 * 60 * 1000) ) {
                Log.d("TTNA", "less than a minute since last analytics sync");
                return;
            }
        }
        // The time is recorded even when analytics is disabled, so the settings check below runs
        // at most once a minute.
        AppPreferences.setLastAnalyticsSyncTime(this, level3, (new Date()).getTime() );

        // Reads the settings of the cached organisation; BaseRepository.refresh runs only when
        // analytics is enabled there.
        if (this.organisation.getSettings().isAnalyticsEnabled()) {
            BaseRepository repository = new BaseRepository(this, this.level3);
            repository.refresh();
        }

    }

    void syncTokenToServer() {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        // Only read here, from the default shared preferences; while it is false, each call
        // enqueues the registration service again.
        boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);

        if (!sentToken) {
            // start the token registration service
            Intent intent = new Intent(this, RegistrationIntentService.class);
            RegistrationIntentService.enqueue(this, intent);
        }
    }


    void loadMyNotifications() {

        // The feature is looked up by the key MyNotifications; if the organisation has no such
        // feature, nothing is fetched.
        SiteFeature notificationBadge = organisation.getFeature("MyNotifications");
        if (notificationBadge != null) {
            MyNotificationsLoader moduleLoader = new MyNotificationsLoader(this, notificationBadge.getId(), level3);
            // Same loader object, used through its RemoteResource type for the fetch.
            RemoteResource<NotificationList> remoteResource = moduleLoader;

            // Read before the fetch starts, so the callback gets the list as it was before this
            // load.
            NotificationList cached2 = moduleLoader.getCached();

            //load remote data and handle the result together with the cached list in the callback
            remoteResource.fetch(new TabChangeCallback(this, cached2, notificationBadge));
        }
    }





    /**
     * Writes the JSON {"unread":true} into the notifications loader's cache for this feature, then
     * posts a BadgeShowEvent with the feature id on the default EventBus.
     */
    void showBadge(SiteFeature feature2) {
        RemoteResource<ReadStatus> remoteResource =
                new NotificationsLoader(this, feature2.getId(), level3);
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("unread", Boolean.valueOf(true));
        String json = jsonBuilder.build().toString();
        remoteResource.loadFromCache(json);
        EventBus.getDefault().post(new BadgeShowEvent(feature2.getId()));
    }

    /**
     * Each navigation subclass supplies its own content setup.
     */
    protected abstract void initContent();

    /**
     * The checks run in order: denied, done, the two-day delay, then the count of significant
     * actions.
     */
    void showRatingPrompt() {

        // The denied and done flags are stored per base-level key, so either one
        // ends prompting only for that key.
        if (AppPreferences.isRatingDenied(this, AppConfig.INSTANCE.getBaseLevel())) {
            return;
        }
        if (AppPreferences.isRatingDone(this, AppConfig.INSTANCE.getBaseLevel())) {
            return;
        }

        // Zero means the prompt has never been postponed, so the two-day wait is skipped.
        long ratingDelayedAt = AppPreferences.getRatingDelayedAt(this, AppConfig.INSTANCE.getBaseLevel());
        if (ratingDelayedAt != 0) {
            long msSinceRatingDelay = (new Date()).getTime() - ratingDelayedAt;
            //2 days
            if ( msSinceRatingDelay < (2 * 24 * 60 * 60 * 1000) ) {
                Log.d("TTNA", "less than 2 days since last delay");
                return;
            }
        }

        //more than 4 significant actions: post the event to show the rating prompt, else run the check task
        int significantActions = AppPreferences.getSignificantActions(this, AppConfig.INSTANCE.getBaseLevel());
        // The comparison is strict: a count of 4 goes on to InstallAgeCheckTask, while 5 posts
        // RatePromptEvent.
        if (significantActions > 4 ) {
            EventBus.getDefault().post(new RatePromptEvent());
            return;
        }
        TaskRunner.run(new InstallAgeCheckTask(this));
    }
}
