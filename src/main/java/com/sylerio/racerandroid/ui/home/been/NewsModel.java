package com.sylerio.racerandroid.ui.home.been;

/**
 * A news item of a list. see is the view count as a numeric string; addTime a millisecond
 * string. type "5" opens a prize draw for targetId.
 */
public class NewsModel {

    private String id;
    private String title;
    private String img;
    private String addTime;
    private String see;
    private String type;
    private String targetId;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public String getAddTime() {
        return addTime == null ? "" : addTime;
    }

    public String getSee() {
        return see == null ? "" : see;
    }

    public void setSee(String see) {
        this.see = see;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }
}
