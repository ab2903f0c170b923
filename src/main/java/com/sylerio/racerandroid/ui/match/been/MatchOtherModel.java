/*
 * Holds one row of the other-matches list as read-only strings, each getter returning "" for null.
 * It uses the lower-case spellings regtime and matchImageone and carries regbefore rather than
 * MatchListModel's regEndTime, so rows of the two lists are read through different getters.
 */
package com.sylerio.racerandroid.ui.match.been;

/**
 * A match of the other-matches list. Times are millisecond strings.
 */
public class MatchOtherModel {

    private String matchId;
    private String matchName;
    private String matchImageone;
    private String isEnd;
    private String regtime;
    private String regbefore;
    private String startTime;

    public String getMatchId() {
        return matchId == null ? "" : matchId;
    }

    public String getMatchName() {
        return matchName == null ? "" : matchName;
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
}
