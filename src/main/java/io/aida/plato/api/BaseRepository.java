/*
 * Shared base for analytics work, holding the context, session, current-user service and a
 * data-point store. Each public operation queues a task on TaskRunner. The task receives this
 * repository and reads these fields directly.
 */
package io.aida.plato.api;

import android.content.Context;
import android.os.Build;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AnalyticsEvent;
import io.aida.plato.repository.UserDataPointRepository;
import io.aida.plato.repository.base.UserItemRepository;
import io.aida.plato.util.TaskRunner;

import org.json.JSONArray;

public class BaseRepository {

    final UserService helper;
    protected final Context context;
    protected final OrganisationKey session;
    protected final UserItemRepository<AnalyticsEvent> store;

    public BaseRepository(Context context, OrganisationKey session) {
        this.context = context;
        this.session = session;
        store = new UserDataPointRepository(context, session, "");
        helper = new UserService(context, session);
    }

    final void notifyStore(AnalyticsEvent event) {
        TaskRunner.run(new AnalyticsEventSyncedTask(this, event));
    }

    static String getDeviceModel() {
        try {
            // Joins manufacturer and model with one space, so "Maker" and "M1" become "Maker M1".
            // Any exception yields an empty string.
            return Build.MANUFACTURER + " " + Build.MODEL;
        } catch (Exception e) {
            return "";
        }
    }

    public void refresh() {
        TaskRunner.run(new ListMessagesTask(this));
    }

    public void saveItem(AnalyticsEvent event) {
        TaskRunner.run(new ProfileActionRunnable(this, event));
    }

    public void submitAnalytics(JSONArray events, Callback<String> callback) {
        TaskRunner.run(new AnalyticsSubmitTask(this, events, callback));
    }

}
