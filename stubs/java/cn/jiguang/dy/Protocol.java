/*
 * Stand-in for the JPush library, which no registry serves here: only the members this app calls.
 */
package cn.jiguang.dy;

import android.content.Context;

/**
 * Holds the application context, as the push library does once the app has started.
 */
public class Protocol {

    /**
     * The running application, read when this class is first used.
     */
    public static Context mContext = currentApplication();

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
