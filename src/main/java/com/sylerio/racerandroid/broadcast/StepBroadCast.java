package com.sylerio.racerandroid.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the tap on StepService's running notification. StepService looks for a declared
 * receiver that extends this class and sends the tap here; a subclass may override onReceive to
 * open a screen of its own.
 */
public class StepBroadCast extends BroadcastReceiver {

    /**
     * Brings the app to the front by starting its launch activity.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }
}
