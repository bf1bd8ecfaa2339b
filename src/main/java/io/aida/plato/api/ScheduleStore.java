/*
 * Saves presentation schedule entries for the current attendee and sets a reminder for each one.
 * Entries are kept in UserPresentationSchedulesStore, scoped by level, attendee identity and
 * feature. save stores an entry through the base class and then replaces any reminder held for
 * that entry.
 */
package io.aida.plato.api;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.TypedRemoteResource;
import io.aida.plato.activities.presentations.SendPresentationScheduleReminder;
import io.aida.plato.components.reminder.ReminderScheduler;
import io.aida.plato.model.Announcement;
import io.aida.plato.repository.UserPresentationSchedulesStore;

import java.util.Date;

public class ScheduleStore extends TypedRemoteResource<Announcement> {

    public ScheduleStore(Context context, String feature, OrganisationKey level) {
        super(context, feature, level, new UserPresentationSchedulesStore(context, level, AppPreferences.getAttendeeIdentity(context, level), feature));
    }

    @Override
    public void save(Announcement presentationSchedule) {
        super.save(presentationSchedule);
        ReminderScheduler scheduler = new ReminderScheduler(context);
        // Cancelling under the same tag and entry key before scheduling means saving an entry
        // twice leaves one reminder at the new time, not two.
        scheduler.cancel("AIDA_MEETING_NOTIFICATION", presentationSchedule.getKey(), SendPresentationScheduleReminder.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        bundle.putString("feature_id", this.featureId);
        bundle.putString("presentation_schedule", presentationSchedule.toString());
        // The reminder fires 30 minutes before the start, so a 10:00 start gives 09:30. The bundle
        // carries the level, the feature id and the entry as a string for
        // SendPresentationScheduleReminder.
        long interval = 30* DateUtils.MINUTE_IN_MILLIS;
        long date = presentationSchedule.getStartTime().getTime() - interval;
        scheduler.schedule(new Date(date), "AIDA_MEETING_NOTIFICATION", presentationSchedule.getKey(), SendPresentationScheduleReminder.class, bundle);
    }

    @Override
    public String buildUrl(String id) {
        // For example, id "3" gives "/presentations/3/schedule" under the feature path.
        return level.getFeatureJsonPath(featureId, String.format("/presentations/%s/schedule", id));
    }
}
