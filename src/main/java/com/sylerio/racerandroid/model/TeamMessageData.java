package com.sylerio.racerandroid.model;

/**
 * A message to a member with the team it comes from.
 */
public class TeamMessageData {

    private TeamMessageModel teamMessage;
    private RunningTeamModel teamInfo;

    public TeamMessageModel getTeamMessage() {
        return teamMessage;
    }

    public RunningTeamModel getTeamInfo() {
        return teamInfo;
    }
}
