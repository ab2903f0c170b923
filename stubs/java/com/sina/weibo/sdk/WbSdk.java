/*
 * Stand-in for the Weibo SDK 4.x, which no registry serves here: only the members this app calls.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Sets up the SDK. The stand-in talks to the Weibo app through Intents alone, so there is nothing
 * to set up.
 */
public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
