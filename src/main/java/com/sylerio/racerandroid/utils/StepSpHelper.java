/*
 * Static accessors for step-tracking values kept in a private preferences file whose name is held
 * in the mutable field APP_SHARD. Every call reopens the file by the current name, so after
 * setSpName all later reads and writes go to the new file. Step counts are stored as floats and
 * times as longs, and every write uses a blocking commit. clear resets only the finish flag,
 * current step and current time; delete wipes any named file.
 */
package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StepSpHelper {
    /**
     * Public and non-final, so it can be changed directly as well as through setSpName.
     */
    public static String APP_SHARD = "user_sp";
    //用来存储当前的步数
    public static final String CURR_STEP = "curr_step";
    //当前的时间
    public static final String CURR_TIME = "curr_time";
    //最后的时间上传
    public static final String LAST_SENSOR_TIME = "last_sensor_time";
    //最后一步的步数
    public static final String LAST_SENSOR_STEP = "last_sensor_step";
    //是否最后一次监听已经结束
    public static final String LASTISFINISH = "last_is_finish";

    //是否关机
    public static final String SHUTDOWN = "shutdown";

    //开始步数
    public static final String BEGING_STEP = "begin_step";
    public static final String BEGING_STEP_TIME = "begin_step_time";
    private static final String TAG = "StepSpNoChangeHelper-Step";


    public static void setSpName(String sp) {
        // Values already written to the old file stay there and are no longer visible through
        // these accessors.
        APP_SHARD = sp;
    }

    public static String getSpName() {
        return APP_SHARD;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_SHARD, Context.MODE_PRIVATE);
    }

    public static void setCurrentStep(Context context, float currentStep) {
        getSharedPreferences(context).edit().putFloat(CURR_STEP, currentStep).commit();
    }

    public static float getCurrentStep(Context context) {
        return getSharedPreferences(context).getFloat(CURR_STEP, 0);
    }

    public static void setCurrentTime(Context context, long time) {
        getSharedPreferences(context).edit().putLong(CURR_TIME, time).commit();
    }

    public static long getCurrentTime(Context context) {
        // When nothing is stored, the current clock time is returned, so two reads of a missing
        // value can differ.
        return getSharedPreferences(context).getLong(CURR_TIME, System.currentTimeMillis());
    }

    public static boolean getLastIsFinish(Context context) {
        // Defaults to true when the flag has never been written.
        return getSharedPreferences(context).getBoolean(LASTISFINISH, true);
    }

    public static void setLastIsFinish(Context context, boolean isFinish) {
        getSharedPreferences(context).edit().putBoolean(LASTISFINISH, isFinish).commit();
    }

    public static void setBegingStep(Context context, float currentStep) {
        getSharedPreferences(context).edit().putFloat(BEGING_STEP, currentStep).commit();
    }

    public static float getBeginStep(Context context) {
        return getSharedPreferences(context).getFloat(BEGING_STEP, 0);
    }

    public static void setBegingStepTime(Context context, long time) {
        getSharedPreferences(context).edit().putLong(BEGING_STEP_TIME, time).commit();
    }

    public static long getBeginStepTime(Context context) {
        // Defaults to 0 when no begin time is stored, unlike getCurrentTime.
        return getSharedPreferences(context).getLong(BEGING_STEP_TIME, 0);
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        // Explicit values are written rather than removed, so after clear getCurrentTime returns
        // 0, not the current time. The begin step and begin time are left unchanged.
        editor.putBoolean(LASTISFINISH, true);
        editor.putFloat(CURR_STEP, 0);
        editor.putLong(CURR_TIME, 0);
        editor.commit();

    }

    public static void delete(Context context, String name) {
        // Works on the file named by the argument, independent of APP_SHARD.
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }
}
