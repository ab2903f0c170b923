/*
 * Stand-in for the AMap location library, which no registry serves here: only the members this
 * app calls.
 */
package com.amap.api.location;

/**
 * Locating settings. The stand-in client always reports once per start with the address it was
 * given, so these are taken and not applied.
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
