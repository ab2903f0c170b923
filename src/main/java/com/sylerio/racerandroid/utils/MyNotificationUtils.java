/*
 * Turns a push message into a notification that opens MessageActivity. The push type decides which
 * sticky EventBus messages are posted and which message-type codes are passed to MessageActivity
 * in the "messageType" extra; types "2" and "3" behave the same way. Every call uses notification
 * id 3 and PendingIntent request code 3. A new push therefore replaces the previous notification
 * and updates its intent extras instead of adding another notification.
 */
package com.sylerio.racerandroid.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.PushModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.ui.other.activity.MessageActivity;
import com.ycbjie.notificationlib.NotificationUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyNotificationUtils {

    private Context mContext;
    /**
     * Vibration pattern in milliseconds, alternating off and on: wait 0, vibrate 500, pause 1000,
     * vibrate 1500.
     */
    private long[] vibrate = new long[]{0, 500, 1000, 1500};

    public MyNotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotifaciontn(PushModel model) {
        ArrayList<String> strings = new ArrayList<>();
        if (model.getType().equals("1")) {
            EventBus.getDefault().postSticky(new EventBusMessage(33));
            strings.add("1");
            strings.add("5");
        } else if (model.getType().equals("2")) {
            EventBus.getDefault().postSticky(new EventBusMessage(25));
            strings.add("3");
            strings.add("4");
        } else if (model.getType().equals("3")) {
            EventBus.getDefault().postSticky(new EventBusMessage(25));
            strings.add("3");
            strings.add("4");
        } else if (model.getType().equals("4")) {
            EventBus.getDefault().postSticky(new EventBusMessage(32));
            strings.add("7");
        } else {
            // Unknown types post all three codes and add no message types, so the intent carries
            // no "messageType" extra. Subscribers that are already registered receive all three.
            // EventBus keeps one sticky event per class, so a subscriber that registers later sees
            // only the last one, 32.
            EventBus.getDefault().postSticky(new EventBusMessage(25));
            EventBus.getDefault().postSticky(new EventBusMessage(33));
            EventBus.getDefault().postSticky(new EventBusMessage(32));
        }

        Intent intent = new Intent(mContext, MessageActivity.class);
        if (strings.size() > 0) {
            intent.putStringArrayListExtra("messageType", strings);
        }
        // Needed when mContext is not an activity, such as the application context, because
        // starting an activity from such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With a fixed request code and FLAG_UPDATE_CURRENT, the same PendingIntent is reused and
        // its extras are overwritten by this push's list.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 3, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationUtils notificationUtils =
                new NotificationUtils(mContext);
        // An ongoing notification cannot be swiped away by the user; it stays until it is replaced
        // or cancelled.
        notificationUtils
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setTicker("来通知消息啦")
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVibrate(vibrate)
                .sendNotification(3, "跑遍四川", model.getMessage(), R.drawable.bg_logo_racer);
    }
}
