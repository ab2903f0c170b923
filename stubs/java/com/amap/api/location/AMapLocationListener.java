/*
 * Stand-in for the AMap location library, which no registry serves here: only the members this
 * app calls.
 */
package com.amap.api.location;

/**
 * Told each location result, failed ones included.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation aMapLocation);
}
