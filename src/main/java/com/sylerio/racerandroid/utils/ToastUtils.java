package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the app's messages.
 */
public class ToastUtils {

    /**
     * Shows msg for Toast.LENGTH_SHORT. Must run on the main thread.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
