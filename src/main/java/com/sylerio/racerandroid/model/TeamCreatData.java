package com.sylerio.racerandroid.model;

/**
 * The user's team for a match type and the team's join record.
 */
public class TeamCreatData {

    private TeamCreatModel normalTeamInfo;
    private UserJoinInfoModel userJoinInfo;

    public TeamCreatModel getNormalTeamInfo() {
        return normalTeamInfo;
    }

    public UserJoinInfoModel getUserJoinInfo() {
        return userJoinInfo;
    }
}
