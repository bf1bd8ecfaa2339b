/*
 * Posts a local notification reminding the user that a scheduled presentation is about to start.
 * When the broadcast arrives it reads the feature id, schedule JSON and level from the intent and
 * builds a two-activity back stack of the home screen and the presentation's modal screen. It
 * looks the presentation up in the repository for its title and shows a notification whose text
 * gives the minutes left, capped at 30.
 */
package io.aida.plato.activities.presentations;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.model.PresentationSchedule;
import io.aida.plato.model.Update;
import io.aida.plato.repository.PresentationRepository;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.util.Date;

import org.rics.india.R;

public class SendPresentationScheduleReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String featureId = intent.getStringExtra("feature_id");
        String presentationSchedule = intent.getStringExtra("presentation_schedule");
        PresentationSchedule schedule = new PresentationSchedule(JsonUtils.parseObject(presentationSchedule));
        OrganisationKey level = intent.getParcelableExtra("level");

        // The current time in milliseconds, cast to int, serves as the notification id and as the
        // pending-intent request code, and is passed to the modal activity as
        // close_notification_id.
        int notificationIdentifier = (int)new Date().getTime();

        Intent modalActivityIntent = new Intent(context, FeatureItemModalActivity.class);
        modalActivityIntent.addCategory("Simple");

        IntentBuilder builder = new IntentBuilder(modalActivityIntent);
        builder.put("level", level);
        builder.put("feature_id", featureId);
        builder.put("close_notification_id", notificationIdentifier);
        builder.put("item_id", schedule.getPresentationId());
        builder.apply();

        Intent mainIntent = new Intent(context, AppConfig.INSTANCE.getHomeActivity(context, level));
        // CLEAR_TOP means that if the home activity is already in the task, the activities above
        // it are closed rather than a second copy being stacked.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        IntentBuilder b1 = new IntentBuilder(mainIntent);
        b1.put("level", level);
        b1.apply();

        // Build the pending intent that executes the activity group on notification click
        final PendingIntent pIntent = TaskStackBuilder.create(context)
                .addNextIntent(mainIntent)
                .addNextIntent(modalActivityIntent)
                .getPendingIntent(notificationIdentifier, PendingIntent.FLAG_ONE_SHOT);

        Update presentation = (new PresentationRepository(context, schedule.getFeatureId(), level))
                .load().findById(schedule.getPresentationId());

        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Date scheduleStartTime = schedule.getStartTime();
        // Seconds until the start. For a start 1200 s away, 1200 / 60 gives 20 minutes; any gap of
        // 1800 s or more is reported as 30, and a start already past gives a count of zero or
        // below.
        long interval = (scheduleStartTime.getTime() - new Date().getTime()) / 1000;
        long minsRemaining = interval < 1800 ? (interval / 60) : 30;

        String reminderDescription = presentation.getSlideshow().getTitle() + " starts in " + minsRemaining + " minutes.";

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        mBuilder.setContentTitle("Workout Reminder");

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(reminderDescription);

        mBuilder.setStyle(bigTextStyle);

        mBuilder.setContentText(reminderDescription);
        mBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification);
        mBuilder.setContentIntent(pIntent);

        Notification notification = mBuilder.build();
        // FLAG_AUTO_CANCEL removes the notification from the shade when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notificationIdentifier, notification);
    }
}
