/*
 * Schedules and cancels a repeating broadcast alarm; both public methods build their PendingIntent
 * the same way, so a stop call with the same receiver and action cancels what start set up.
 */
package com.dalrera.qunyin.statistic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Keep-alive alarm: sends the action to the receiver every minute until stopped.
 */
public class NotifyUtils {
    private static final long INTERVAL = 60 * 1000;

    public static void startNotifyService(Context context, Class<?> receiver, String action) {
        // Elapsed-realtime wakeup counts from boot and wakes the device; the first broadcast comes
        // one INTERVAL after now, e.g. 60000 ms later.
        alarmManager(context).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent(context, receiver, action));
    }

    public static void stopNotifyService(Context context, Class<?> receiver, String action) {
        alarmManager(context).cancel(pendingIntent(context, receiver, action));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pendingIntent(Context context, Class<?> receiver, String action) {
        Intent intent = new Intent(context, receiver).setAction(action);
        // With request code 0 and FLAG_UPDATE_CURRENT a matching PendingIntent is reused, so
        // repeated starts replace one alarm instead of adding more.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
