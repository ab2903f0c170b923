/*
 * Stand-in for the QQ open SDK, which no registry serves here: only the members this app calls.
 */
package com.tencent.connect;

import org.json.JSONObject;

/**
 * The signed-in QQ user: the open id, and what QQ handed back at sign-in.
 */
public class QQToken {

    private final String mOpenId;
    final JSONObject mSignInResponse;

    /**
     * @param signInResponse what QQ handed back at sign-in, or null before any sign-in
     */
    public QQToken(String openId, JSONObject signInResponse) {
        this.mOpenId = openId;
        this.mSignInResponse = signInResponse;
    }

    public String getOpenId() {
        return mOpenId;
    }
}
