package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversions, rounded to the nearest pixel.
 */
public class NavigationUtil {

    /**
     * Uses the density of the given context.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the system density, for callers without a context.
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
