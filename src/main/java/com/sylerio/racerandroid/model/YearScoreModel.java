package com.sylerio.racerandroid.model;

/**
 * One year of the user's results: year for the achievements screen, yYear and yScore for the
 * points screen.
 */
public class YearScoreModel {

    private String year;
    private String yYear;
    private String yScore;

    public String getYear() {
        return year == null ? "" : year;
    }

    public String getyYear() {
        return yYear == null ? "" : yYear;
    }

    public String getyScore() {
        return yScore == null ? "" : yScore;
    }
}
