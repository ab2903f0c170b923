package com.sylerio.racerandroid.base;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps the application context for code that has none at hand (SpUtils).
 */
public class RacerApplication extends Application {

    private static Context mAppContext;

    public static Context getAppContext() {
        return mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();
    }
}
