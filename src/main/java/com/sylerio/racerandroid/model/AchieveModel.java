package com.sylerio.racerandroid.model;

import java.util.List;

/**
 * One year block of the achievement list: the year and that year's match records. Built in the
 * app from a records reply, never parsed from JSON.
 */
public class AchieveModel {

    private String yYear;
    private List<MatchRecordModel> mDetail;

    public AchieveModel(String yYear, List<MatchRecordModel> mDetail) {
        this.yYear = yYear;
        this.mDetail = mDetail;
    }

    public String getyYear() {
        return yYear == null ? "" : yYear;
    }

    public List<MatchRecordModel> getmDetail() {
        return mDetail;
    }
}
