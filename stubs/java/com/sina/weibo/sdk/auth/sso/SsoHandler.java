/*
 * Stand-in for the Weibo SDK 4.x, which no registry serves here: only the members this app calls.
 */
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

/**
 * Weibo sign-in. The app starts none (it never authorizes), so there is no listener to hand a
 * result to.
 */
public class SsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
