package io.aida.plato.components.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Date;

/**
 * Sets and cancels one alarm per (channel, key) that broadcasts to the given receiver with the
 * extras. Setting again for the same channel and key replaces the earlier alarm.
 */
public class ReminderScheduler {
    private final Context context;

    public ReminderScheduler(Context context) {
        this.context = context;
    }

    public void schedule(Date at, String channel, String key, Class<? extends BroadcastReceiver> receiver, Bundle extras) {
        Intent intent = intentFor(channel, key, receiver);
        intent.putExtras(extras);
        PendingIntent pending = PendingIntent.getBroadcast(context, requestCode(channel, key), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, at.getTime(), pending);
    }

    public void cancel(String channel, String key, Class<? extends BroadcastReceiver> receiver) {
        PendingIntent pending = PendingIntent.getBroadcast(context, requestCode(channel, key), intentFor(channel, key, receiver),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
    }

    private Intent intentFor(String channel, String key, Class<? extends BroadcastReceiver> receiver) {
        Intent intent = new Intent(context, receiver);
        // The action tells alarms of different channels and keys apart.
        intent.setAction(channel + ":" + key);
        return intent;
    }

    private static int requestCode(String channel, String key) {
        return (channel + ":" + key).hashCode();
    }
}
