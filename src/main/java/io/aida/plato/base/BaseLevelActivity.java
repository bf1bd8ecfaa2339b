/*
 * Base activity for a screen scoped to one organisation key. onCreate reads the key from the
 * "level" extra and handles the notification extras: it cancels a given notification, logs an
 * analytics event for a tracked push, and clears a leftover group summary. It also colours the
 * status bar and builds the theme and string helpers. Between onStart and onStop the activity is
 * registered on the default EventBus, and findCachedView memoises view lookups.
 */
package io.aida.plato.base;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.BaseRepository;
import io.aida.plato.components.fragments.DummyFragment;
import io.aida.plato.model.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

public abstract class BaseLevelActivity extends AppCompatActivity {

    protected Bundle extras;

    public OrganisationKey level;

    public ThemeStyler levelHelper;

    public StringResolver featureHelper;

    /**
     * Wraps an adapter so that its rows fade in as they are bound; the wrapped adapter still
     * supplies the data.
     */
    public AlphaInAnimationAdapter createAdapter(RecyclerView.Adapter adapter) {
        return new AlphaInAnimationAdapter(adapter);
    }

    @Override
    @TargetApi(21)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        // The key is required, and the activity fails at once without it.
        level = extras.getParcelable("level");
        if (level == null) {
            throw new RuntimeException("Cannot work without a level");
        }
        // -1 means there is no notification to cancel.
        int notificationId = extras.getInt("close_notification_id", -1);
        if (notificationId != -1) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }

        boolean trackPush = extras.getBoolean("track_push", false);
        String notificationIdText = extras.getString("notification_id", null);

        // Both extras must be present. The notification id text is saved as a "Notification"
        // analytics event together with the attendee identity.
        if (trackPush && notificationIdText != null) {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            BaseRepository helper = new BaseRepository(this, level);
            helper.saveItem(AnalyticsEvent.create("Notification",
                    AppPreferences.getAttendeeIdentity(this, level), null, notificationIdText));

            // getActiveNotifications exists only from API 23, so older devices skip the summary
            // clean-up.
            if(Build.VERSION.SDK_INT >= 23) {
                List<StatusBarNotification> stillDisplayedNotifications = new ArrayList<>();
                for (StatusBarNotification notification : manager.getActiveNotifications()) {
                    // Notifications are matched to this organisation only by their group, which
                    // must equal the organisation id text.
                    if(level.getOrganisationIdText().equals(notification.getNotification().getGroup())) {
                        stillDisplayedNotifications.add(notification);
                    }
                }
                // Only the group summary is left, so remove it as well
                if(stillDisplayedNotifications.size() == 1) {
                    // The summary is cancelled by the hashCode of the organisation id text, so
                    // this removes it only if it was posted under that id.
                    manager.cancel(level.getOrganisationIdText().hashCode());
                }
            }
        }

        levelHelper = new ThemeStyler(this, level);

        // Clearing the translucent flag and drawing system bar backgrounds are both needed for
        // setStatusBarColor, an API 21 call, to take effect.
        if (AppConfig.INSTANCE.getSdkVersion() >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(levelHelper.primaryDarkColor());
        }

        featureHelper = new StringResolver(this, level);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered only while started, so events posted while it is stopped are
        // not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus refuses to register an object that has no onEvent method, so this empty handler is
     * what lets registration in onStart succeed.
     */
    public void onEvent(DummyFragment dummyFragment) {

    }

    /**
     * A lazily created map from view id to view. It is never cleared, so it keeps the views found
     * in the content as it was at first lookup.
     */
    private java.util.HashMap<Integer, View> viewCache;

    /** Finds a view of this activity's content by id and caches it. */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new java.util.HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id is stored as null, so that id is searched again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
