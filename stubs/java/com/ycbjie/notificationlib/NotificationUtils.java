/*
 * Stand-in for the ycbjie notificationlib library, which no registry serves here: only the members
 * this app calls.
 */
package com.ycbjie.notificationlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds a notification from the settings and posts it through the NotificationManager, on a
 * channel of its own from Android O on.
 */
public class NotificationUtils extends ContextWrapper {

    private static final String CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "通知";

    private boolean mOngoing;
    private PendingIntent mContentIntent;
    private String mTicker;
    private Uri mSound;
    private int mPriority;
    private long[] mVibrate;

    public NotificationUtils(Context base) {
        super(base);
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        this.mOngoing = ongoing;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent contentIntent) {
        this.mContentIntent = contentIntent;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.mTicker = ticker;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.mSound = sound;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.mPriority = priority;
        return this;
    }

    public NotificationUtils setVibrate(long[] vibrate) {
        this.mVibrate = vibrate;
        return this;
    }

    /**
     * Posts the notification under notifyId, replacing one already posted under it.
     */
    public void sendNotification(int notifyId, String title, String content, int icon) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(mVibrate);
            channel.enableVibration(mVibrate != null);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOngoing(mOngoing)
                .setContentIntent(mContentIntent)
                .setTicker(mTicker)
                .setPriority(mPriority)
                .setVibrate(mVibrate);
        if (mSound != null) {
            builder.setSound(mSound);
        }
        manager.notify(notifyId, builder.build());
    }
}
