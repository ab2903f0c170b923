/*
 * Stand-in for the Weibo SDK 4.x, which no registry serves here: only the members this app calls.
 */
package com.sina.weibo.sdk.auth;

/**
 * A Weibo access token for a user.
 */
public class Oauth2AccessToken {

    private final String mToken;
    private final String mUid;
    private final long mExpiresAt;

    /**
     * @param expiresAt when the token runs out, in milliseconds since the epoch
     */
    public Oauth2AccessToken(String token, String uid, long expiresAt) {
        this.mToken = token;
        this.mUid = uid;
        this.mExpiresAt = expiresAt;
    }

    /**
     * True while there is a token and it has not run out.
     */
    public boolean isSessionValid() {
        return mToken != null && !mToken.isEmpty() && System.currentTimeMillis() < mExpiresAt;
    }

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }
}
