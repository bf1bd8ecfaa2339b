/*
 * Broadcast receiver that turns a reminder broadcast into a notification for one session. It
 * rebuilds the session from the intent's JSON extra and the level from its serialized bytes. It
 * then builds a back stack with the level's home screen under the session item screen. The
 * notification shows the session title and a start message, names the location when there is one,
 * and opens that stack when tapped.
 */
package io.aida.plato.activities.agenda;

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
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.EventSession;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.SerializationUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.Date;

import org.rics.india.R;

public class SendSessionReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The sender must supply "session" as JSON, "level" as serialized bytes and "feature_id";
        // the first two are parsed here straight away.
        String sessionJson = intent.getStringExtra("session");
        EventSession session = new EventSession(JsonUtils.parseObject(sessionJson));
        OrganisationKey sessionLevel = new OrganisationKey(SerializationUtils.deserialize(intent.getByteArrayExtra("level")));

        Intent notificationIntent = new Intent(context, FeatureItemModalActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IntentBuilder builder = new IntentBuilder(notificationIntent);
        builder.put("level", sessionLevel);
        builder.put("feature_id", intent.getStringExtra("feature_id"));
        // item_id is the session's identity, so FeatureItemModalActivity opens this session.
        builder.put("item_id", session.getIdentity());
        builder.apply();

        Intent homeIntent = new Intent(context, AppConfig.INSTANCE.getHomeActivity(context, sessionLevel));
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IntentBuilder homeIntentBuilder = new IntentBuilder(homeIntent);
        homeIntentBuilder.put("level", sessionLevel);
        homeIntentBuilder.apply();

        // Back stack: home screen first, then the session item on top
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(homeIntent);
        taskStackBuilder.addNextIntent(notificationIntent);

        // The request code is the current time in milliseconds cast to int, which keeps its low 32
        // bits. Reminders built at different moments therefore get separate pending intents
        // instead of one shared one. FLAG_ONE_SHOT lets the intent be used once.
        PendingIntent contentIntent = taskStackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StringResolver strings = new StringResolver(context, sessionLevel);

        String shortText = session.getTitle() + " " + strings.getString("session.message.rsvp_start");

        String longText;

        // With a location titled "Hall A", the text is the session title, the with-location
        // message and "Hall A" joined by single spaces. With no location, the short text is used.
        if (session.getLocation() != null) {
            longText = session.getTitle() + " " + strings.getString("session.message.rsvp_start_with_location") + " " + session.getLocation().getTitle();
        } else {
            longText = shortText;
        }

        // The channel id is the package name plus "_default". On Android versions with
        // notification channels, a channel with this id must exist for the notification to show.
        String CHANNEL_ID = context.getPackageName() + "_default";

        NotificationCompat.Builder androidNotification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(session.getTitle())
                .setContentText(longText)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentIntent(contentIntent);
        Notification notification = androidNotification.build();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Date sendTime = new Date();
        // The id is the send time cast to int, so each reminder gets its own entry instead of
        // replacing the previous one.
        notificationManager.notify((int) sendTime.getTime(), notification);


    }


}
