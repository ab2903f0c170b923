/*
 * Holds one list row of a match as read-only strings; each getter returns "" in place of null. Its
 * image and time fields are spelled matchImageOne, regTime, regEndTime and endTime, unlike
 * MatchDetailModel's matchImageone, regbefore and endtime.
 */
package com.sylerio.racerandroid.ui.match.been;

/**
 * A match of a list. Times are millisecond strings.
 */
public class MatchListModel {

    private String matchId;
    private String matchName;
    private String city;
    private String matchImageOne;
    private String isEnd;
    private String regTime;
    private String regEndTime;
    private String startTime;
    private String endTime;

    public String getMatchId() {
        return matchId == null ? "" : matchId;
    }

    public String getMatchName() {
        return matchName == null ? "" : matchName;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getMatchImageOne() {
        return matchImageOne == null ? "" : matchImageOne;
    }

    public String getIsEnd() {
        return isEnd == null ? "" : isEnd;
    }

    /**
     * The four times are strings; "" from an absent one fails a numeric parse.
     */
    public String getRegTime() {
        return regTime == null ? "" : regTime;
    }

    public String getRegEndTime() {
        return regEndTime == null ? "" : regEndTime;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }
}
