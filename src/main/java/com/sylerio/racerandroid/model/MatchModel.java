/*
 * Read-only: getters only, each turning a missing value into "". Callers never see null, but they
 * also cannot tell an empty value from an absent one.
 */
package com.sylerio.racerandroid.model;

/**
 * A match as listed among follows and cached by match id. Times are millisecond strings.
 */
public class MatchModel {

    private String matchId;
    private String matchName;
    private String city;
    private String address;
    private String matchImageone;
    /**
     * isEnd is a string, not a boolean, and this class does not interpret its value.
     */
    private String isEnd;
    /**
     * regtime, regbefore, startTime and createtime are the millisecond strings. Parse them before
     * any arithmetic, and expect "" for a missing time.
     */
    private String regtime;
    private String regbefore;
    private String startTime;
    private String createtime;

    public String getMatchId() {
        return matchId == null ? "" : matchId;
    }

    public String getMatchName() {
        return matchName == null ? "" : matchName;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getMatchImageone() {
        return matchImageone == null ? "" : matchImageone;
    }

    public String getIsEnd() {
        return isEnd == null ? "" : isEnd;
    }

    public String getRegtime() {
        return regtime == null ? "" : regtime;
    }

    public String getRegbefore() {
        return regbefore == null ? "" : regbefore;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getCreatetime() {
        return createtime == null ? "" : createtime;
    }
}
