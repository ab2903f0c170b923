/*
 * Pairs a ScheduleModel with a MatchCourseModel as one entry; both getters return the stored
 * object, or null if it was never set.
 */
package com.sylerio.racerandroid.model;

public class MineScheduleModel {

    private ScheduleModel matchInfo;
    private MatchCourseModel matchCourse;

    public MatchCourseModel getMatchCourse() {
        return matchCourse;
    }

    public void setMatchCourse(MatchCourseModel matchCourse) {
        this.matchCourse = matchCourse;
    }

    public ScheduleModel getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(ScheduleModel matchInfo) {
        this.matchInfo = matchInfo;
    }
}
