/*
 * Stand-in for the Weibo SDK 4.x, which no registry serves here: only the members this app calls.
 */
package com.sina.weibo.sdk.auth;

/**
 * Told how a Weibo sign-in ended.
 */
public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken oauth2AccessToken);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
