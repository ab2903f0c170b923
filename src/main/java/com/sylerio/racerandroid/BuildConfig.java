package com.sylerio.racerandroid;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.sylerio.racerandroid";
    public static final String BUILD_TYPE = "release";
    public static final String BaseApi = "https://api.sample-host.example/";
    public static final String BaseImgApi = "https://p1.sample-host.example/";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "no";
    public static final int VERSION_CODE = 7;
    public static final String VERSION_NAME = "1.1.1";
}
