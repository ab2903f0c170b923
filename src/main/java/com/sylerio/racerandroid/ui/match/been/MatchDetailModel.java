/*
 * Holds one match's details as strings behind read-only getters, each returning "" in place of
 * null, so text views and HTML loaders get an empty value rather than null when a field is absent.
 * Some field names break the camel case of their neighbours (endtime, regbefore, matchImageone)
 * and differ from the matching fields in MatchListModel.
 */
package com.sylerio.racerandroid.ui.match.been;

/**
 * A match's full details. type "4" is an online match. Times are millisecond strings; the
 * info fields are HTML.
 */
public class MatchDetailModel {

    private String matchName;
    private String type;
    /**
     * isEnd is a string flag; its values are not checked here.
     */
    private String isEnd;
    private String city;
    private String cityId;
    private String cityImg;
    private String address;
    private String matchImageone;
    private String themeImg;
    private String routeInfoImg;
    private String startTime;
    private String endtime;
    private String regbefore;
    private String matchInfo;
    private String regInstructions;
    private String matchRule;
    private String attention;
    private String trafficInfo;
    private String awardExplain;
    private String finishInfo;

    public String getMatchName() {
        return matchName == null ? "" : matchName;
    }

    /**
     * An absent type reads as "" and so never equals "4".
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public String getIsEnd() {
        return isEnd == null ? "" : isEnd;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCityId() {
        return cityId == null ? "" : cityId;
    }

    public String getCityImg() {
        return cityImg == null ? "" : cityImg;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getMatchImageone() {
        return matchImageone == null ? "" : matchImageone;
    }

    public String getThemeImg() {
        return themeImg == null ? "" : themeImg;
    }

    public String getRouteInfoImg() {
        return routeInfoImg == null ? "" : routeInfoImg;
    }

    /**
     * startTime, endtime and regbefore come back as strings; converting them is left to the
     * caller, and "" does not parse as a number.
     */
    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    public String getRegbefore() {
        return regbefore == null ? "" : regbefore;
    }

    /**
     * matchInfo through finishInfo carry HTML; an absent one gives "", which renders as nothing.
     */
    public String getMatchInfo() {
        return matchInfo == null ? "" : matchInfo;
    }

    public String getRegInstructions() {
        return regInstructions == null ? "" : regInstructions;
    }

    public String getMatchRule() {
        return matchRule == null ? "" : matchRule;
    }

    public String getAttention() {
        return attention == null ? "" : attention;
    }

    public String getTrafficInfo() {
        return trafficInfo == null ? "" : trafficInfo;
    }

    public String getAwardExplain() {
        return awardExplain == null ? "" : awardExplain;
    }

    public String getFinishInfo() {
        return finishInfo == null ? "" : finishInfo;
    }
}
