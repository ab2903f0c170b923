package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location with the AMap location SDK. The caller must hold the location permissions.
 */
public class GPSUtils {
    private static final String TAG = "GPSUtils";

    /**
     * Locates once with the address filled in, saves "province-city" with
     * CacheUtils.saveAMapLocation and hands the location to listener. A failure hands null. The
     * client is destroyed after the first result.
     */
    public static void initLocation(Context context, final OnLocationListener listener) {
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            // Newer SDKs throw here until the privacy agreement has been accepted.
            Log.i(TAG, "initLocation: " + e.getMessage());
            listener.getLocation(null);
            return;
        }
        final Context appContext = context.getApplicationContext();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                client.stopLocation();
                client.onDestroy();
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    if (aMapLocation != null) {
                        Log.i(TAG, "定位失败: " + aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo());
                    }
                    listener.getLocation(null);
                    return;
                }
                CacheUtils.saveAMapLocation(appContext, aMapLocation.getProvince() + "-" + aMapLocation.getCity());
                listener.getLocation(aMapLocation);
            }
        });
        client.startLocation();
    }

    public interface OnLocationListener {
        /**
         * Receives the location, or null when locating failed.
         */
        void getLocation(AMapLocation aMapLocation);
    }
}
