/*
 * Stand-in for the AMap location library, which no registry serves here: only the members this
 * app calls, and setLocation, which gives it the location to report.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the location given to setLocation, once per startLocation, on the main thread. With
 * none given it reports a location that carries an error.
 */
public class AMapLocationClient {

    /**
     * Error code reported when there is no location to give.
     */
    private static final int ERROR_NO_LOCATION = 1;
    private static AMapLocation sLocation;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
    }

    /**
     * The location every client reports from now on; null makes them report the error.
     */
    public static void setLocation(AMapLocation location) {
        sLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onLocationChanged(currentLocation());
            }
        });
    }

    /**
     * Drops a result not yet reported.
     */
    public void stopLocation() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation currentLocation() {
        if (sLocation != null) {
            return sLocation;
        }
        AMapLocation error = new AMapLocation("");
        error.setErrorCode(ERROR_NO_LOCATION);
        error.setErrorInfo("没有可用的定位结果");
        return error;
    }
}
