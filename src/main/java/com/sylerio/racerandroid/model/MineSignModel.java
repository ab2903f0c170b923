/*
 * Read-only sign-up record with fourteen fields and one getter for each. Every getter returns ""
 * in place of null, so an absent field and an empty one look alike.
 */
package com.sylerio.racerandroid.model;

/**
 * One of the user's sign-ups (我的赛程). Times are millisecond strings.
 */
public class MineSignModel {

    private String id;
    private String pid;
    private String matchId;
    private String matchTypeId;
    private String matchName;
    private String matchTypeName;
    private String type;
    /**
     * type, state and isEnd are strings that this class does not interpret, so compare them as
     * text.
     */
    private String state;
    private String isEnd;
    private String address;
    private String mobile;
    /**
     * regtime, regbefore and startTime use the same names as in MatchModel. Each is a millisecond
     * string that must be parsed before any arithmetic.
     */
    private String regtime;
    private String regbefore;
    private String startTime;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getPid() {
        return pid == null ? "" : pid;
    }

    public String getMatchId() {
        return matchId == null ? "" : matchId;
    }

    public String getMatchTypeId() {
        return matchTypeId == null ? "" : matchTypeId;
    }

    public String getMatchName() {
        return matchName == null ? "" : matchName;
    }

    public String getMatchTypeName() {
        return matchTypeName == null ? "" : matchTypeName;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public String getIsEnd() {
        return isEnd == null ? "" : isEnd;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * The mobile number is returned as stored, with no formatting.
     */
    public String getMobile() {
        return mobile == null ? "" : mobile;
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
}
