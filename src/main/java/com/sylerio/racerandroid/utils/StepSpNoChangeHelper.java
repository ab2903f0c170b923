/*
 * Keeps strings under caller-chosen keys and one long, the elapsed realtime, in a private
 * preferences file named "step_sp", writing each with a blocking commit.
 */
package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StepSpNoChangeHelper {

    public static String APP_SHARD = "step_sp";
    public static final String SHUTDOWN = "shutdown";

    public static final String ELAPSED_REALTIMEl = "elapsed_realtime";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_SHARD, Context.MODE_PRIVATE);
    }

    /**
     * The value comes before the key in the argument list.
     */
    public static void setFinishImageUrl(Context context, String value,String key) {
        getSharedPreferences(context).edit().putString(key, value).commit();
    }


    public static String getFinishImageUrl(Context context,String key) {
        // A missing key returns "".
        return getSharedPreferences(context).getString(key, "");
    }

    public static void setElapsedRealtime(Context context, long time) {
        getSharedPreferences(context).edit().putLong(ELAPSED_REALTIMEl, time).commit();
    }

    public static long getElapsedRealtime(Context context) {
        // Returns 0 when no value has been stored.
        return getSharedPreferences(context).getLong(ELAPSED_REALTIMEl, 0);
    }

}
