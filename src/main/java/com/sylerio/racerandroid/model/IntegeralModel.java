package com.sylerio.racerandroid.model;

import java.util.List;

/**
 * One year block of the points list: year, that year's total and its per-match details. Built in
 * the app, never parsed from JSON.
 */
public class IntegeralModel {

    private String yYear;
    private String yScore;
    private List<YearDetailScoreModel> yDetail;

    public IntegeralModel(String yYear, String yScore, List<YearDetailScoreModel> yDetail) {
        this.yYear = yYear;
        this.yScore = yScore;
        this.yDetail = yDetail;
    }

    public String getyYear() {
        return yYear == null ? "" : yYear;
    }

    public String getyScore() {
        return yScore == null ? "" : yScore;
    }

    public List<YearDetailScoreModel> getyDetail() {
        return yDetail;
    }
}
