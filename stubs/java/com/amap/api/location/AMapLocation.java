/*
 * Stand-in for the AMap location library, which no registry serves here: only the members this
 * app calls, and the setters that fill in a location to report.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A location with its address, or an error code other than 0 when locating failed.
 */
public class AMapLocation extends Location {

    private String mProvince = "";
    private String mCity = "";
    private int mErrorCode;
    private String mErrorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    /**
     * 0 when the location holds a result.
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.mErrorInfo = errorInfo;
    }
}
