/*
 * Runs as a bound service that shows and removes an ongoing notification with a custom layout. A
 * client binds, gets the service object through SpeakBinder.getName, and calls showNotification to
 * post notification id 1 or hideNotification to cancel it. onDestroy also hides the notification.
 * Tapping the notification opens the class of whichever activity was on top when the notification
 * was posted.
 */
package com.pellebex.reader.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.ActivityStack;
import com.cybetix.mvp.base.BaseApplication;
import com.pellebex.qmreader.R;

public class SpeakService extends Service {

    private NotifyConnection mNotifyConnection;

    /**
     * Each bind returns a new binder, and that binder holds a reference to this service instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new SpeakBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void showNotification() {
        getNotification();
    }

    /**
     * Cancels by the same id 1 that getNotification posts under, so the two ids must change
     * together.
     */
    public void hideNotification() {
        QLog.e("TAG", "SpeakServiceonDestroy");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
        stopForeground(true);

    }

    /**
     * Builds, posts and returns the notification. The platform-level branch decides how the custom
     * layout is attached and whether a channel is used.
     */
    private Notification getNotification() {

        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);

        Activity activity = ActivityStack.getTopActivity();

        // The intent targets the top activity's class, not that instance. It is started from the
        // application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is set.
        Intent intent = new Intent(BaseApplication.getInstance(), activity.getClass());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 1, so a tap opens
        // the activity that was on top at the latest post. FLAG_IMMUTABLE stops other apps from
        // filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification;
        // API 24 and above attach the layout with setCustomContentView; older levels use
        // setContent instead.
        if (Build.VERSION.SDK_INT >= 24) {
            // From Android O every notification needs a channel, so a silent channel is created
            // first and the builder is given its id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String NOTIFICATION_CHANNEL_ID = getPackageName() + "_speak";
                String NOTIFICATION_CHANNEL_NAME = "听书";
                createNotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_MAX);

                Notification.Builder builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setCustomContentView(mRemoteViews)
                        .setContentIntent(pendingIntent)
                        .setContentTitle("听书")
                        .setContentText("听书")
                        .setAutoCancel(false)
                        .setSmallIcon(R.drawable.logo)
                        .setOngoing(true);
                notification = builder.build();
            } else {
                notification = new Notification.Builder(this)
                        .setCustomContentView(mRemoteViews)
                        .setContentTitle("听书")
                        .setContentText("听书")
                        .setAutoCancel(false)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.logo)
                        .setOngoing(true)
                        .build();
            }
        } else {
            notification = new Notification.Builder(this)
                    .setContent(mRemoteViews)
                    .setContentTitle("听书")
                    .setContentText("听书")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.logo)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .build();
        }

        NotificationManager notificationManager1 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager1.notify(1, notification);

        return notification;
    }


    /**
     * NotificationChannel exists only from API 26, so this must be called only at that level or
     * above. Setting a null sound makes the channel silent.
     */
    public void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        channel.setSound(null,null);
        manager.createNotificationChannel(channel);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideNotification();
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the start intent
     * itself is ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }


    /**
     * Gives a client in the same process direct access to the running service's methods.
     */
    public class SpeakBinder extends Binder {

        public SpeakService getName() {
            return SpeakService.this;
        }

    }

    private static class NotifyConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
