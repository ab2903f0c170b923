/*
 * Holds one match's points read-only: four fields with getters only, each returning an empty
 * string for null, so startTime must be checked before parsing it as milliseconds.
 */
package com.sylerio.racerandroid.model;

/**
 * Points earned at one match. startTime is a millisecond string.
 */
public class YearDetailScoreModel {

    private String matchName;
    private String address;
    private String startTime;
    private String score;

    public String getMatchName() {
        return matchName == null ? "" : matchName;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getScore() {
        return score == null ? "" : score;
    }
}
