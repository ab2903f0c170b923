/*
 * Holds one schedule entry as read-only data: all five fields have only getters, each returning an
 * empty string for null, so values arrive only by direct field filling.
 */
package com.sylerio.racerandroid.model;

/**
 * A match of the schedule (赛程) screen.
 */
public class ScheduleModel {

    private String matchId;
    private String matchName;
    private String city;
    private String isEnd;
    private String startTime;

    public String getMatchId() {
        return matchId == null ? "" : matchId;
    }

    public String getMatchName() {
        return matchName == null ? "" : matchName;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getIsEnd() {
        return isEnd == null ? "" : isEnd;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }
}
