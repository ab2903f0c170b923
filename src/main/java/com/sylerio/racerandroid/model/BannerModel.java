package com.sylerio.racerandroid.model;

/**
 * A banner picture. type tells what a tap opens and targeId names the news item or match it
 * opens.
 */
public class BannerModel {

    private String img;
    private String type;
    private String targeId;

    public String getImg() {
        return img == null ? "" : img;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getTargeId() {
        return targeId == null ? "" : targeId;
    }
}
