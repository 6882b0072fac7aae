/*
 * Reacts to every broadcast it gets, whatever the action, by calling startService for
 * NotifyService; a service that is already running just gets another start call.
 */
package com.dalrera.qunyin.statistic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keep-alive alarm receiver: starts NotifyService again if it was stopped.
 */
public class TimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, NotifyService.class));
    }
}
