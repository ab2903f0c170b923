package com.sylerio.racerandroid.service.stephelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds one notification through NotificationCompat, creating its channel first on Android O
 * and later, and posts, updates or attaches it to a foreground service under a given id.
 */
public class NotificationApiCompat {
    private final NotificationManager mManager;
    private final NotificationCompat.Builder mBuilder;
    private Notification mNotification;

    private NotificationApiCompat(Builder builder) {
        this.mManager = builder.mManager;
        this.mBuilder = builder.mBuilder;
        this.mNotification = builder.mBuilder.build();
    }

    /**
     * Runs the service in the foreground with this notification.
     */
    public void startForeground(Service service, int id) {
        service.startForeground(id, mNotification);
    }

    public void notify(int id) {
        mManager.notify(id, mNotification);
    }

    /**
     * Rebuilds the notification with a new title and text and posts it again under the same id.
     */
    public void updateNotification(int id, String title, String text) {
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(text);
        mNotification = mBuilder.build();
        mManager.notify(id, mNotification);
    }

    /**
     * Each setter returns the builder; builder() makes the NotificationApiCompat.
     */
    public static class Builder {
        private final NotificationManager mManager;
        private final NotificationCompat.Builder mBuilder;

        /**
         * On Android O and later the channel is created here; its importance is low, so the
         * notification makes no sound.
         */
        public Builder(Context context, NotificationManager manager, String channelId, String channelName, int smallIcon) {
            this.mManager = manager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
            this.mBuilder = new NotificationCompat.Builder(context, channelId);
            this.mBuilder.setSmallIcon(smallIcon);
        }

        public Builder setContentIntent(PendingIntent intent) {
            mBuilder.setContentIntent(intent);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mBuilder.setContentText(text);
            return this;
        }

        public Builder setTicker(CharSequence ticker) {
            mBuilder.setTicker(ticker);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            mBuilder.setOngoing(ongoing);
            return this;
        }

        /**
         * Takes the Notification.PRIORITY_* values, which apply below Android O.
         */
        public Builder setPriority(int priority) {
            mBuilder.setPriority(priority);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            mBuilder.setLargeIcon(icon);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            mBuilder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            mBuilder.setAutoCancel(autoCancel);
            return this;
        }

        public NotificationApiCompat builder() {
            return new NotificationApiCompat(this);
        }
    }
}
