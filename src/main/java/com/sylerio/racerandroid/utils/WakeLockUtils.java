package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * One partial wake lock shared by the step counting code, so the CPU keeps running with the
 * screen off.
 */
public class WakeLockUtils {
    private static PowerManager.WakeLock sWakeLock;

    /**
     * Creates the lock on first use and acquires it if it is not held. The lock is not reference
     * counted, so one release frees it however often this was called.
     */
    public static synchronized PowerManager.WakeLock getLock(Context context) {
        if (sWakeLock == null) {
            PowerManager manager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            sWakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "racer:StepWakeLock");
            sWakeLock.setReferenceCounted(false);
        }
        if (!sWakeLock.isHeld()) {
            sWakeLock.acquire();
        }
        return sWakeLock;
    }
}
