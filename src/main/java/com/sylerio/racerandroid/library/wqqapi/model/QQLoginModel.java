package com.sylerio.racerandroid.library.wqqapi.model;

/**
 * The QQ SDK's login reply: the openid and the access token with its lifetime in seconds.
 */
public class QQLoginModel {

    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid == null ? "" : openid;
    }

    public String getAccess_token() {
        return access_token == null ? "" : access_token;
    }

    public String getExpires_in() {
        return expires_in == null ? "" : expires_in;
    }
}
