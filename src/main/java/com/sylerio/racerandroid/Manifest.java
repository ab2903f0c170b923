/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.sylerio.racerandroid;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.sylerio.racerandroid.permission.JPUSH_MESSAGE";
    }
}
