/*
 * Shows one ongoing, low-importance notification while the service exists: onCreate posts it and
 * onDestroy cancels it under the same id. Start requests do nothing, and onBind returns a bare
 * Binder, so binding only keeps the service alive. Tapping the notification reopens the activity
 * that was on top of ActivityStack when the service was created.
 */
package com.pellebex.reader.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.cybetix.mvp.base.ActivityStack;
import com.pellebex.qmreader.R;

/**
 * Runs while the offline reader is open (started and bound by it, stopped when it closes) and
 * keeps an ongoing notification whose tap brings the reader back.
 */
public class NotifyService extends Service {

    /**
     * Used for notify, cancel and the PendingIntent request code, so all three refer to the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 2;
    private static final String CHANNEL_ID = "reader_notify";

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, buildNotification(manager));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system does not recreate the service, so the notification
        // is not restored.
        return START_NOT_STICKY;
    }

    private Notification buildNotification(NotificationManager manager) {
        Notification.Builder builder;
        // On Android 8.0 and later a notification needs a channel; creating one again with the
        // same id keeps the settings the user already chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "阅读", NotificationManager.IMPORTANCE_LOW);
            // A null sound keeps the channel silent.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle("阅读中")
                .setContentText("点击返回阅读")
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(false)
                .setOngoing(true);
        // If the stack has no activity, the notification gets no tap action.
        Activity top = ActivityStack.getTopActivity();
        if (top != null) {
            Intent intent = new Intent(this, top.getClass());
            // NEW_TASK is required to start an activity from a service context; SINGLE_TOP reuses
            // the activity if it is already on top instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Android 12 and later require a mutability flag on PendingIntents; UPDATE_CURRENT
            // replaces the extras of an existing PendingIntent with this request code.
            builder.setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
        super.onDestroy();
    }
}
