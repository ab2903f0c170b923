package com.sylerio.racerandroid.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities in a stack. BaseActivity adds itself in onCreate and leaves in
 * onDestroy, so finishAllActivity can close every screen at once (logout, password change).
 */
public class ActivityManagerUtils {
    private static ActivityManagerUtils sInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManagerUtils() {
    }

    public static synchronized ActivityManagerUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityManagerUtils();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity and empties the stack. An activity started just before
     * this call has not reached onCreate yet, so it survives.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }
}
