/*
 * Holds the parameters of one WeChat pay request, readable only through getters that return an
 * empty string for null.
 */
package com.sylerio.racerandroid.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat payment parameters for the WeChat SDK's pay request.
 */
public class WeChatPayModel {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, a Java keyword that cannot name a field, so the annotation maps it
     * onto packageValue; without it the value would stay empty.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid == null ? "" : appid;
    }

    public String getPartnerid() {
        return partnerid == null ? "" : partnerid;
    }

    public String getPrepayid() {
        return prepayid == null ? "" : prepayid;
    }

    public String getPackageValue() {
        return packageValue == null ? "" : packageValue;
    }

    public String getNoncestr() {
        return noncestr == null ? "" : noncestr;
    }

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }
}
