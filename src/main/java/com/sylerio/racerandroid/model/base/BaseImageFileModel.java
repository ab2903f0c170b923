package com.sylerio.racerandroid.model.base;

/**
 * An uploaded file: url is the server prefix and path the stored path, so url + path loads it.
 */
public class BaseImageFileModel {

    private String url;
    private String path;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getPath() {
        return path == null ? "" : path;
    }
}
