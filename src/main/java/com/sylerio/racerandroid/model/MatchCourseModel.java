package com.sylerio.racerandroid.model;

/**
 * The user's course through a match, listed beside the match in MineScheduleModel.
 */
public class MatchCourseModel {
}
