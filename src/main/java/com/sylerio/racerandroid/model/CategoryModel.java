/*
 * Read-only value object: every field has a getter and none has a setter. Each getter turns a
 * missing value into an empty string and never returns null.
 */
package com.sylerio.racerandroid.model;

/**
 * A fitness-match category (体能赛): name, icon, sign-up and match time spans (millisecond
 * strings), place and state ("4" running, "5" ended).
 */
public class CategoryModel {

    private String id;
    private String zhName;
    private String ico;
    private String signBeginTime;
    private String signEndTime;
    private String beginTime;
    private String endTime;
    private String address;
    private String state;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getZhName() {
        return zhName == null ? "" : zhName;
    }

    public String getIco() {
        return ico == null ? "" : ico;
    }

    /**
     * Sign-up and match times stay strings, so a caller must parse them before comparing, and ""
     * marks a missing time.
     */
    public String getSignBeginTime() {
        return signBeginTime == null ? "" : signBeginTime;
    }

    public String getSignEndTime() {
        return signEndTime == null ? "" : signEndTime;
    }

    public String getBeginTime() {
        return beginTime == null ? "" : beginTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * State is compared as text; a missing state reads as "", which matches neither "4" nor "5".
     */
    public String getState() {
        return state == null ? "" : state;
    }
}
