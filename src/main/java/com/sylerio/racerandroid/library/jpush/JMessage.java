package com.sylerio.racerandroid.library.jpush;

import android.content.Context;
import android.util.Log;

import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.CacheUtils;

/**
 * Stand-in for the sign-in of the message service: it signs the cached user in and out by name.
 * Neither call fails; with no cached user they sign out.
 */
public class JMessage {
    private static final String TAG = "JMessage";

    /**
     * Name of the signed-in user, or null while nobody is signed in.
     */
    private static String sUserName;

    /**
     * Signs in the cached user. Called at start-up and before chat opens.
     */
    public static void login(Context context) {
        UserModel userModel = CacheUtils.getUserModel(context);
        sUserName = userModel == null ? null : userModel.getUserName();
        Log.i(TAG, "login: " + sUserName);
    }

    /**
     * Registers the cached user after it is saved, and signs it in. Saving no user signs out.
     */
    public static void regist(Context context) {
        Log.i(TAG, "regist");
        login(context);
    }
}
